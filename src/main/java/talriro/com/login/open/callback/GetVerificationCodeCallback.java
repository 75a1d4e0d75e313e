/*
 * Signals the verification code request was sent; failures come through onOperationFailed.
 */
package talriro.com.login.open.callback;

public interface GetVerificationCodeCallback extends OperationCallback {

    /** 验证码请求发送成功 **/
    void onGetVerificationCodeRequestSuccess();
}
