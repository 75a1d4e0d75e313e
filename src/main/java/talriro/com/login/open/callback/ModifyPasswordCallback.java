/*
 * Signals a password change succeeded; failures arrive through inherited onOperationFailed.
 */
package talriro.com.login.open.callback;

public interface ModifyPasswordCallback extends OperationCallback {

    void onModifyPasswordSuccess();
}
