/*
 * Signals a verification code check succeeded; failures arrive through onOperationFailed.
 */
package talriro.com.login.open.callback;

public interface CheckVerificationCodeCallback extends OperationCallback{

    void onCheckVerificationCodeSuccess();
}
