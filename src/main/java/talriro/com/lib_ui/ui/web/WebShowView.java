/*
 * Contract the web-screen presenter uses to pull display parameters from its host.
 */
package talriro.com.lib_ui.ui.web;

import talriro.com.lib_ui.ui.base.BaseView;

public interface WebShowView extends BaseView {
    public WebShowParams getShowParams();
}
