/*
 * Pulls the display parameters from its view and picks a tablet or phone layout with matching
 * orientation. The view's setLayout reads getParams, so setupLayout must run first.
 */
package talriro.com.lib_ui.ui.web;

import talriro.com.lib_ui.ui.base.BasePresenter;
import talriro.com.login.R;

public class WebShowPresenter extends BasePresenter {
    private WebShowView view;
    private WebShowParams params;

    public WebShowPresenter(WebShowView view) {
        this.view = view;
    }

    public void setupLayout(){
        this.params = view.getShowParams();
        if (this.getUiConfig().isPad()) {
            this.view.setLandscape(true);
            this.view.setLayout(R.layout.gh_activity_web_show_pad);
        } else {
            this.view.setLandscape(false);
            this.view.setLayout(R.layout.gh_activity_web_show);
        }
    }

    /**
     * Null until setupLayout has run.
     */
    public WebShowParams getParams() {
        return params;
    }

}
