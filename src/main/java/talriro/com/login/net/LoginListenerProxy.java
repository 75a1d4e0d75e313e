/*
 * Package-private singleton that forwards the three LoginCallback events to the listener installed
 * by init, and does nothing while no listener is installed.
 */
package talriro.com.login.net;

import talriro.com.login.callback.LoginCallback;

class LoginListenerProxy implements LoginCallback {
    private static LoginListenerProxy instance;

    private LoginCallback listener;

    /**
     * Replaces the singleton instead of updating it, so the listener takes effect for every later
     * getInstance call.
     */
    synchronized static void init(LoginCallback listener) {
        instance = new LoginListenerProxy();
        instance.listener = listener;
    }

    /**
     * Creates an instance without a listener on first use, so events sent before init are dropped.
     */
    static synchronized LoginListenerProxy getInstance() {
        if (null == instance) {
            instance = new LoginListenerProxy();
        }
        return instance;
    }


    @Override
    public void onLoginRequired() {
        if (listener != null) {
            listener.onLoginRequired();
        }
    }

    @Override
    public void onLoginError(String error) {
        if (listener != null) {
            listener.onLoginError(error);
        }
    }

    @Override
    public void onLogout() {
        if (listener != null) {
            listener.onLogout();
        }
    }
}
