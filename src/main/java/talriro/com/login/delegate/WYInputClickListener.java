/*
 * Callback reporting an input action's outcome: success flag plus message.
 */
package talriro.com.login.delegate;

/**
 * par     :   单一输入框监听回调
 */
public interface WYInputClickListener {
    void onClick(boolean success, String message);
}
