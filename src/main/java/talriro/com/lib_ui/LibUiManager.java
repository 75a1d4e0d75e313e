/*
 * Eagerly created singleton that exposes the application, UI config and login callback it holds,
 * and forwards account deletion requests to LoginSdk. DialogUtils reads getConfig when it builds
 * the negotiation dialog.
 */
package talriro.com.lib_ui;

import android.app.Application;

import talriro.com.lib_ui.config.UiConfig;
import talriro.com.login.facade.LoginSdk;
import talriro.com.login.open.callback.DeleteAccountCallback;
import talriro.com.login.open.callback.LoginCallback;

public class LibUiManager {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static LibUiManager instance = new LibUiManager();

    private Application application;

    private UiConfig config;

    private LoginCallback loginManager;

    public static LibUiManager getInstance() {
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public void requestLogin(String url, DeleteAccountCallback deleteAccountCallback) {
        LoginSdk.getInstance().deleteAccount(url, deleteAccountCallback);
    }

    public UiConfig getConfig() {

        return config;
    }

    public LoginCallback getLoginManager() {

        return loginManager;
    }

}
