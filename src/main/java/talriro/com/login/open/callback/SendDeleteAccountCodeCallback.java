/*
 * Signals the account deletion code was sent; failures arrive via onOperationFailed.
 */
package talriro.com.login.open.callback;

public interface SendDeleteAccountCodeCallback extends OperationCallback {

    void onSendDeleteAccountCodeSuccess();
}
