/*
 * Callback for a verification-code check: success carries nothing, and failure goes through
 * onOperationFailed.
 */
package talriro.com.login.open.callback;

public interface WYCheckVerificationCodeCallBackListener extends WYBaseCallBackListener {
    void onCheckVerificationCodeSuccess();
}
