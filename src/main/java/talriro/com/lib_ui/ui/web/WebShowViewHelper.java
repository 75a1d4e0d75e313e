/*
 * Sets up the web page screen: it takes the WebOpenInfo from the view once during initHelper, then
 * picks the phone or pad layout and orientation from the login config. Later reads through
 * getWebOpenInfo return that captured object, and they return null if initHelper has not run.
 */
package talriro.com.lib_ui.ui.web;

import talriro.com.lib_ui.ui.base.AbsBaseViewHelper;
import talriro.com.login.R;

/**
 * <pre>
 * @description  ：web页面 业务Helper
 * </pre>
 */

public class WebShowViewHelper extends AbsBaseViewHelper {

    public static final String KEY_IS_SHOW_HEADER = "key_is_show_header";
    public static final String KEY_NAME = "key_name";
    public static final String KEY_URL = "key_url";

    private IWebShowView webShowView;
    private WebOpenInfo webOpenInfo;

    public WebShowViewHelper(IWebShowView webShowView) {
        this.webShowView = webShowView;
    }

    @Override
    public void initHelper() {
        // Captured before the layout is set up so the parameters are ready when the view builds
        // itself.
        webOpenInfo = webShowView.getWebOpenInfo();
        if (getLoginConfig().isUsePad()) {
            webShowView.isScreenLandscape(true);
            webShowView.initView(R.layout.gh_activity_web_show_pad);
        } else {
            webShowView.isScreenLandscape(false);
            webShowView.initView(R.layout.gh_activity_web_show);
        }
    }

    public WebOpenInfo getWebOpenInfo() {
        return webOpenInfo;
    }
}
