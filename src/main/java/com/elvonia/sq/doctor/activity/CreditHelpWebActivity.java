/*
 * Shows a credit-help detail page in a WebView and lets its script drive navigation through three
 * methods exposed as obj. The page URL comes from the intent extra loading_weburl, and cookies are
 * set for it before loading. Script calls can return to the main screen, open the peer screen or
 * show a toast.
 */
package com.elvonia.sq.doctor.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

public class CreditHelpWebActivity extends BaseWebActivity {
    private ProgressBar progressBar;
    private WebView webView;
    private String weburl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_help_web);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Stays null when the intent carries no extras.
            weburl = bundle.getString("loading_weburl");
        }
        initView();
        setListener();
        webLoad(weburl);
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.credit_help_web_head_view);
        headerView.setTitle(getString(R.string.credit_help_detail_web_title));
        webView = (WebView) findViewById(R.id.credit_help_web);
        progressBar = (ProgressBar) findViewById(R.id.credit_help_web_progress);
    }

    private void setListener() {

    }

    private void webLoad(String loadUrl) {
        webViewloadDefaultSettings(webView);
        webView.addJavascriptInterface(this, "obj");
        setDefaultWebChromeClient(webView, progressBar, headerView, false);
        webView.setWebViewClient(new WebViewClient() {//配置WebView请求回调
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            // Every link is loaded inside this same WebView, whatever its host.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }
        });
        addCookie(loadUrl);
        webView.loadUrl(loadUrl);
    }

    /**
     * 关闭其他页面，回到主页并切换标签
     */
    @JavascriptInterface
    public void answer_code() {
        // Closes every activity except the main one. The main activity, if it is still on the
        // stack, receives selection state 20, and the credit activity stack is emptied, so no
        // screen from that flow remains.
        app.clearAllActivityExceptMainActivity();
        MainActivity mainActivity = app.getActivityStackMainActivity();
        if (null != mainActivity) {
            mainActivity.setSelectState(20);
        }
        if (null != CreditActivity.activityStack)
            CreditActivity.activityStack.clear();
    }

    @JavascriptInterface
    public void groomtrade() {
        goActivity(MyPeerActivity.class);
        finish();
    }

    @JavascriptInterface
    public void regise_code() {
        ToastUtils.popUpToast(getString(R.string.credit_help_detail_regise_code));
    }
}
