/*
 * Holds the parameters needed to open a web page: whether to show the header, the URL to load and
 * the title.
 */
package talriro.com.lib_ui.ui.web;

/**
 * <pre>
 * @description  ： web页面打开所需参数实体
 * </pre>
 */
public class WebOpenInfo {
    /**
     * Defaults to true, so the no-argument constructor yields a page with a header.
     */
    public boolean isShowHeader = true;
    public String requestUrl;
    public String titleName;

    public WebOpenInfo(boolean isShowHeader, String requestUrl, String titleName) {
        this.isShowHeader = isShowHeader;
        this.requestUrl = requestUrl;
        this.titleName = titleName;
    }

    public WebOpenInfo() {
    }
}
