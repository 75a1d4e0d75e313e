/*
 * Signals a password reset succeeded; failures arrive through inherited onOperationFailed.
 */
package talriro.com.login.open.callback;

public interface ResetPasswordCallback extends OperationCallback {

    void onResetPasswordSuccess();
}
