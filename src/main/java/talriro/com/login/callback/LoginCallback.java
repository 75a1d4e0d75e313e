/*
 * Declares three listener events with no return value, which LoginListenerProxy forwards to an
 * installed implementation.
 */
package talriro.com.login.callback;

public interface LoginCallback {
    void onLoginRequired();

    void onLoginError(String error);

    void onLogout();
}
