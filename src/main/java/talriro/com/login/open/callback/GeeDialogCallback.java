/*
 * Notifies when the verification dialog opens and closes; it reports no failures.
 */
package talriro.com.login.open.callback;

public interface GeeDialogCallback {

    /** 极验弹框显示 **/
    void onGeeDialogShow();

    /** 极验弹框被关闭 **/
    void onGeeDialogClosed();
}
