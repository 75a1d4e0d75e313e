/*
 * Logout callback: success carries no payload, and failure goes through onOperationFailed.
 */
package talriro.com.login.open.callback;

public interface WYLogoutCallBackListener extends WYBaseCallBackListener {
    void onLogoutSuccess();
}
