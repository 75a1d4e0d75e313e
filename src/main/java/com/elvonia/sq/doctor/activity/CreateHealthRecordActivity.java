/*
 * Shows a web page for adding or editing a health record and closes with RESULT_OK when the page
 * reports that it is done. onCreate reads the URL and title from the intent, and initView wires
 * the header. webLoad configures the WebView, registers this activity as the script object obj,
 * sets cookies for the URL and loads it. The page signals that it is done either by navigating to
 * a healthrecords/viewDetail link or by calling addHealthRecord or editComplete.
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
import com.elvonia.sq.doctor.utils.AndroidBug5497Workaround;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

import okhttp3.HttpUrl;

public class CreateHealthRecordActivity extends BaseWebActivity {

    private ProgressBar progressBar;
    private WebView webView;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_health_record);
        AndroidBug5497Workaround.assistActivity(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // Missing extras fall back to empty strings for both the URL and the title.
            url = bundle.getString("loading_weburl","");
            title = bundle.getString("activity_title","");
        }else {
            finish();
        }
        initView();
        webLoad(url);
    }

    private String url;

    private void initView(){
        headerView = (ActivityHeaderView) findViewById(R.id.head_record);
        headerView.setTitle(title);
        webView = (WebView) findViewById(R.id.web_add_health_record);
        progressBar = (ProgressBar) findViewById(R.id.personal_web_progress);
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c) {
                    case LEFT://返回键
                        CreateHealthRecordActivity.this.finish();
                        break;
                }
            }
        }, true);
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

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Reaching the record detail link ends the flow: the activity returns RESULT_OK
                // and closes instead of showing that page.
                if (url.contains("healthrecords/viewDetail")){
                    CreateHealthRecordActivity.this.setResult(RESULT_OK);
                    finish();
                    return false;
                }else {
                    // Other links load in this WebView only when their host equals the host of the
                    // base URL from getGeneralUrl. Unparsable URLs and links to other hosts are
                    // dropped by returning true without loading them.
                    HttpUrl target = HttpUrl.parse(url);
                    HttpUrl own = HttpUrl.parse(getGeneralUrl("/"));
                    if (target == null || own == null || !own.host().equals(target.host())) {
                        return true;
                    }
                    view.loadUrl(url);
                }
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
        // Cookies are added for the start URL before it is loaded, so the first request carries
        // them.
        addCookie(loadUrl);
        webView.loadUrl(loadUrl);
    }

    /**
     * Called from page script through the obj interface; both callbacks end the screen with
     * RESULT_OK, just as the viewDetail redirect does.
     */
    @JavascriptInterface
    public void addHealthRecord(){
        setResult(RESULT_OK);
        finish();
    }

    @JavascriptInterface
    public void editComplete(){
        setResult(RESULT_OK);
        finish();
    }
}
