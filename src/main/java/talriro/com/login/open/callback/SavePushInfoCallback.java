/*
 * Signals push information was saved; failures arrive through inherited onOperationFailed.
 */
package talriro.com.login.open.callback;

public interface SavePushInfoCallback extends OperationCallback {

    void onSavePushInfoSuccess();
}
