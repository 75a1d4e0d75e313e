/*
 * Signals an account deletion succeeded; failures arrive through inherited onOperationFailed.
 */
package talriro.com.login.open.callback;

public interface DeleteAccountCallback extends OperationCallback {

    void onDeleteAccountSuccess();
}
