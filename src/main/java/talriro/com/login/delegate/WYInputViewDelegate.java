package talriro.com.login.delegate;

/**
 * par     :   输入框事件
 */

public abstract class WYInputViewDelegate {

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
