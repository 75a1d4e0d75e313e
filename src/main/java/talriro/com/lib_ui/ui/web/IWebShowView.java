package talriro.com.lib_ui.ui.web;

import talriro.com.lib_ui.ui.base.IBaseView;

/**
 * View contract for the web page screen, supplying its opening parameters.
 */
public interface IWebShowView extends IBaseView {

    WebOpenInfo getWebOpenInfo();
}
