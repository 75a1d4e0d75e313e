/*
 * Gives every presenter access to the shared UI configuration held by LibUiManager.
 */
package talriro.com.lib_ui.ui.base;

import talriro.com.lib_ui.LibUiManager;
import talriro.com.lib_ui.config.UiConfig;

public abstract class BasePresenter {


    public UiConfig getUiConfig() {
        return LibUiManager.getInstance().getConfig();
    }
}
