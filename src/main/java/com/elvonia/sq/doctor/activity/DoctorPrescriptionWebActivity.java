/*
 * Shows one prescription page from the prescription service in a WebView, with the app's stored
 * cookie attached and a header title that follows the page. onCreate reads the URL and title from
 * the intent extras. loadUrl then configures the WebView, installs its clients and loads the page,
 * and the header listener is added after that. Back from the header or from the system goes
 * through dealWebViewBack, which walks WebView history unless page script has set isFinish through
 * the "mobile" bridge. A file input on the page opens the gallery, and onActivityResult returns
 * the chosen image to the page.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.utils.BHCUriUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

public class DoctorPrescriptionWebActivity extends BaseFragmentActivity {

    private String url, title;
    /**
     * Set only by the two script-bridge methods. Once true, back no longer walks page history.
     */
    private boolean isFinish;

    private WebView mWebView;
    private ProgressBar progressBar;
    /**
     * Pending file-chooser callback. It is held from openFileChooser until onActivityResult
     * answers it, and is then cleared.
     */
    private ValueCallback<Uri> mUploadFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window resizes for the soft keyboard so page fields stay visible, and the keyboard
        // is hidden at start.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_doctor_prescription_web);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // These keys match the ones the history screen puts in its bundle. Without extras, url
            // stays null and loadUrl loads nothing.
            url = bundle.getString("loading_weburl");
            title = bundle.getString("web_title");
        }
        initView();
        loadUrl();
        setListener();
    }
    private void initView() {
        headerView = findViewById(R.id.doctor_prescription_head_view);
        mWebView = findViewById(R.id.doctor_prescription_web);
        progressBar = findViewById(R.id.doctor_prescription_progress);
        // This title from the extras is replaced by the page's own title once a non-empty one
        // arrives.
        headerView.setTitle(title);

    }

    private void setListener() {
        headerView.setOnHeaderListener(new  ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c){
                    case LEFT:
                        // The header's left button takes the same path as the system back key.
                        DoctorPrescriptionWebActivity.this.dealWebViewBack();
                        break;
                    default:
                        break;
                }
            }
        },true);
    }

    private void loadUrl() {
        webViewloadDefaultSettings();
        setDefaultWebViewClient();
        // Must run after setDefaultWebViewClient, which ends by installing a plain
        // WebChromeClient. This call replaces it with the client that drives progress, title and
        // file chooser.
        setDefaultWebChromeClient();
        if (!TextUtils.isEmpty(url)) {
            CookieSyncManager.createInstance(app);
            CookieManager cookieManager = CookieManager.getInstance();
            // Session cookies are removed, then the app's stored cookie is set for this URL and
            // synced before loadUrl, so the first request carries it.
            cookieManager.removeSessionCookie();
            cookieManager.setCookie(url, app.getParamManager().getCookie());

            CookieSyncManager.getInstance().sync();
            mWebView.loadUrl(url);
        }
    }

    private void webViewloadDefaultSettings() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);// 缓存最多8M
        webSettings.setAllowFileAccess(true);// 可以读取文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mWebView.requestFocus();
        // Exposes this activity's @JavascriptInterface methods to page script as the object
        // "mobile", for example mobile.isBackRecipe().
        mWebView.addJavascriptInterface(this, "mobile");
    }

    /**
     * 设置默认的WebViewClient
     */
    private void setDefaultWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ElvoNiaLog.e("WeiYiWebFragment", "shouldOverrideUrlLoading -- shouldOverrideUrlLoading-->url:" + url);
                if (url == null) {
                    return false;
                }
                try {
                    // These schemes are handed to the system as ACTION_VIEW, and returning true
                    // keeps the WebView from loading them itself. If startActivity throws, for
                    // example because no app handles the scheme, false lets the WebView try.
                    if (url.startsWith("weixin://wap/pay?")
                            || url.startsWith("alipays://")
                            || url.startsWith("mailto:")
                            || url.startsWith("tel:")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                // Every other URL, including http and https, is loaded by the WebView as usual.
                return false;
            }

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so the progress bar and title stay as they were.
                handler.cancel();
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                // The header shows the page title only when it is non-empty, so the title from the
                // extras stays for untitled pages.
                if (!TextUtils.isEmpty(view.getTitle())) {
                    headerView.setTitle(view.getTitle());
                }
                ElvoNiaLog.e("WeiYiWebFragment","WebViewClient -- onPageFinished-->url:" + url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * 设置默认的WebChromeClient
     */
    private void setDefaultWebChromeClient() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(view.getTitle())) {
                    headerView.setTitle(view.getTitle());
                }
                ElvoNiaLog.e("WeiYiWebFragment","WebChromeClient -- onReceivedTitle-->onReceivedTitle:" + title);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                // All three overloads store the callback and open the single-image gallery with
                // request code 17, the code that onActivityResult checks.
                mUploadFile = uploadFile;
                goGalleryActivityBySingle(17);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadFile = uploadMsg;
                goGalleryActivityBySingle(17);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadFile = uploadMsg;
                goGalleryActivityBySingle(17);
            }

        });
    }

    /**
     * Returns true only when the WebView stepped back in its own history. On false, onBackPressed
     * also runs the default back. With no WebView or no history the screen finishes, and with
     * isFinish set both activity classes are passed to app.finishActivity.
     */
    private boolean dealWebViewBack() {
        if (mWebView == null) {
            finish();
            return false;
        } else {
            if (isFinish) {
                app.finishActivity(DoctorPrescriptionWebActivity.class,
                        DoctorPrescriptionDiagnosticNewActivity.class);
                return false;
            } else {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                } else {
                    finish();
                    return false;
                }
            }
        }
    }

    @JavascriptInterface
    public void goBackRecipe() {
        ElvoNiaLog.e("------goBackRecipe--//处方---", "-------监听调用-----");
        // Called from page script. It sets the flag and has app.finishActivity close this screen
        // and the diagnostic screen in one call.
        isFinish = true;
        app.finishActivity(DoctorPrescriptionWebActivity.class,
                DoctorPrescriptionDiagnosticNewActivity.class);
    }

    @JavascriptInterface
    public void isBackRecipe() {
        ElvoNiaLog.e("------isBackRecipe--//处方---", "-------监听调用-----");
        // Only sets the flag. Closing waits for the next back press, from the header or the
        // system.
        isFinish = true;
    }

    /**
     * The gallery's answer to openFileChooser goes to the stored callback: the picked image, or
     * null when none was picked, so the page's next file input can choose again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 17 && mUploadFile != null) {
            Uri uri = null;
            if (resultCode == RESULT_OK) {
                // The gallery returns paths in the "data" string list. Only the first path is
                // used, and it is converted with BHCUriUtils.getUriCompatibleN.
                uri = BHCUriUtils.getUriCompatibleN(this, data.getStringArrayListExtra("data").get(0));
            }
            mUploadFile.onReceiveValue(uri);
            // Cleared so that a later result with code 17 and no pending chooser is ignored.
            mUploadFile = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (!dealWebViewBack()) {
            super.onBackPressed();
        }
    }

}
