/*
 * Gives web screens helpers to apply default WebView settings, attach a chrome client and inject
 * cookies. Subclasses call them on their own WebView. Both header types pass through one private
 * setChromeClient that takes a plain View. The chrome client casts that view back only when it
 * sets the title.
 */
package com.elvonia.sq.doctor.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.ahnet.utils.ElvoniaStorageUtils;
import com.ixverel.bhc.base.web.BHCWebViewSettingHelper;

/**
 * Base of the app's web screens: the WebView's default settings, a chrome client that shows the
 * progress, the page's alerts and (when asked) its title, and the session and access-token cookies.
 */
public class BaseWebActivity extends BaseFragmentActivity {

    /**
     * The cookie name used by the one-argument injectCookieAndAccessTokenCookie and by addCookie.
     */
    private static final String ACCESS_TOKEN_COOKIE = "accessToken";

    protected void webViewloadDefaultSettings(WebView view) {
        // LOAD_NO_CACHE makes every page load go to the network rather than the HTTP cache.
        view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        view.getSettings().setDomStorageEnabled(true);
        // 8 * 1024 * 1024 sets an app cache limit of 8 MiB.
        view.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        // The app cache directory is derived from app, the application field inherited by this
        // activity.
        view.getSettings().setAppCachePath(ElvoniaStorageUtils.getDiskCachePath_WebView(app));
        view.getSettings().setAllowFileAccess(true);
        view.getSettings().setAppCacheEnabled(true);
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setDefaultTextEncodingName("UTF-8");
        view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        view.getSettings().setUseWideViewPort(true);
        view.getSettings().setLoadWithOverviewMode(true);
        view.getSettings().setSavePassword(true);
        view.getSettings().setSaveFormData(true);
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Focus is requested so the page can take keyboard input without a tap first.
        view.requestFocus();
    }

    /**
     * @param isPageTitleSet whether the page's title replaces the header's
     */
    protected void setDefaultWebChromeClient(WebView view, final ProgressBar progressBar,
                                             final ActivityHeaderView headerView, final boolean isPageTitleSet) {
        // With isPageTitleSet false, the header keeps the title the screen set.
        setChromeClient(view, progressBar, headerView, isPageTitleSet);
    }

    /** The same for the older screens' header. */
    protected void setDefaultWebChromeClient(WebView view, final ProgressBar progressBar,
                                             final com.elvonia.sq.doctor.widget.ActivityHeaderView headerView, final boolean isPageTitleSet) {
        setChromeClient(view, progressBar, headerView, isPageTitleSet);
    }

    /**
     * headerView is typed as View so that one client serves both header classes. Either header, or
     * the progress bar, may be null.
     */
    private void setChromeClient(WebView view, final ProgressBar progressBar, final View headerView, final boolean isPageTitleSet) {
        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100, and the bar is left alone when none was given.
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Returning true means the WebView shows no alert of its own. The page's script
                // waits until result is confirmed or cancelled, which each path below does.
                MessageDialog messageDialog = new MessageDialog(BaseWebActivity.this);
                messageDialog.setTitle(R.string.reminder);
                messageDialog.setMessage(message);
                messageDialog.setCancelable(true);
                messageDialog.setCanceledOnTouchOutside(false);
                messageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
                    @Override
                    public void onClick(boolean okBtn) {
                        if (okBtn) {
                            result.confirm();
                        } else {
                            result.cancel();
                        }
                    }
                });
                // Back or any other cancel resolves the alert as cancelled, so the page is not
                // left waiting.
                messageDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                messageDialog.show();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title is read again from view.getTitle() rather than the title argument, and
                // an empty title leaves the header unchanged.
                if (isPageTitleSet && headerView != null && !TextUtils.isEmpty(view.getTitle())) {
                    // The instanceof check picks the right setTitle for whichever header class was
                    // passed in.
                    if (headerView instanceof ActivityHeaderView) {
                        ((ActivityHeaderView) headerView).setTitle(view.getTitle());
                    } else {
                        ((com.elvonia.sq.doctor.widget.ActivityHeaderView) headerView).setTitle(view.getTitle());
                    }
                }
            }
        });
    }

    /** Gives the page at url the session cookie and the signed-in doctor's access token. */
    protected void injectCookieAndAccessTokenCookie(String url) {
        // Uses the default accessToken cookie name.
        injectCookieAndAccessTokenCookie(ACCESS_TOKEN_COOKIE, url);
    }

    /** The older screens' name for it. */
    protected void addCookie(String url) {
        // This is the same as injectCookieAndAccessTokenCookie(url) with the default cookie name.
        injectCookieAndAccessTokenCookie(url);
    }

    protected void injectCookieAndAccessTokenCookie(String accessTokenCookie, String url) {
        // All cookie work happens in the helper; this class only passes on the cookie name and
        // URL.
        BHCWebViewSettingHelper.injectCookieAndAccessTokenCookie(accessTokenCookie, url);
    }
}
