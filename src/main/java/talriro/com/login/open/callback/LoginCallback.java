/*
 * Delivers the LoginSession on successful login; failures arrive via onOperationFailed.
 */
package talriro.com.login.open.callback;

import talriro.com.login.open.bean.LoginSession;

public interface LoginCallback extends OperationCallback{

    void onLoginSuccess(LoginSession session);
}
