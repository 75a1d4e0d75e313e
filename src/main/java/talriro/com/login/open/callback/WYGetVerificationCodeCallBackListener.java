/*
 * Callback for requesting a verification code: there is a success signal, and failures go through
 * onOperationFailed.
 */
package talriro.com.login.open.callback;

public interface WYGetVerificationCodeCallBackListener extends WYBaseCallBackListener {
    void onGetVerificationCodeRequestSuccess();
}
