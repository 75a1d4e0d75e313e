package talriro.com.login.delegate;

import talriro.com.login.listener.InputViewListener;

/**
 * par     :   输入框事件 (the older name of InputViewListener, which the input views take)
 */

public abstract class WYInputViewDelegate extends InputViewListener {

    /**
     * 输入框是否有文本输入
     * @param hasText
     */
    public void inputViewHasText(boolean hasText) {}

    /**
     * 输入框焦点变化
     * @param hasFocus
     */
    public void onFocusChange(boolean hasFocus) {}
}
