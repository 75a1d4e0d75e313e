/*
 * Password reset callback: success carries no payload, and failure goes through onOperationFailed.
 */
package talriro.com.login.open.callback;

public interface WYRestPasswordCallBackListener extends WYBaseCallBackListener {
    void onResetPasswordSuccess();

}
