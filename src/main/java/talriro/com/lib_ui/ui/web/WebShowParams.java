/*
 * Holds what the web screen shows: the address to load, the header title and whether the header
 * bar is visible.
 */
package talriro.com.lib_ui.ui.web;

public class WebShowParams {
    public boolean showHeader = true;
    public String url;
    public String title;

    public WebShowParams(boolean showHeader, String url,String title) {
        this.showHeader =showHeader;
        this.url = url;
        this.title = title;
    }

    public WebShowParams() {
    }
}
