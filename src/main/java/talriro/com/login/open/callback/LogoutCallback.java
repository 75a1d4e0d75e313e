/*
 * Signals a logout succeeded; failures arrive through the inherited onOperationFailed.
 */
package talriro.com.login.open.callback;

/** 登出 **/
public interface LogoutCallback extends OperationCallback{

    void onLogoutSuccess();
}
