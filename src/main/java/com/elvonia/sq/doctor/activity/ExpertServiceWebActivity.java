/*
 * Shows a web page in a WebView and lets that page's script start the booking flow through a
 * JavaScript bridge named "obj". Launch extras give the start URL, the title and the patient,
 * service and expert or department data. The page's script calls one of four bridge methods, which
 * all share one check: act only while the current page is on the same host as the start URL. When
 * the check passes, the saved extras are packed into a new bundle and the booking screen opens for
 * a result. The WebView client updates the shared pageUrl field as each page starts loading.
 */
package com.elvonia.sq.doctor.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.ExpertVo;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

public class ExpertServiceWebActivity extends BaseWebActivity {

    private String weburl;
    private String title;
    private String patientId;
    private String patientName;
    private int formType;
    private String serverId;
    private ExpertVo expertVo;
    private String departmentId;
    private String hospitalId;
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Written on the UI thread by webLoad and onPageStarted, but read by the bridge methods, which
     * the WebView calls on its own background thread; volatile makes the latest URL visible there.
     */
    private volatile String pageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_help_web);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            weburl = bundle.getString("loading_weburl");
            title = bundle.getString("web_title");
            patientId = bundle.getString("patientuid");
            patientName = bundle.getString("patientname");
            formType = bundle.getInt("from_type");
            serverId = bundle.getString("service_id");
            if(bundle.containsKey("select_expert_doctor")){
                expertVo = (ExpertVo)bundle.getSerializable("select_expert_doctor");
            }
            if(bundle.containsKey("department_id")){
                departmentId = bundle.getString("department_id");
            }
            if(bundle.containsKey("hospital_id")){
                hospitalId = bundle.getString("hospital_id");
            }
        }

        initView();
        webLoad(weburl);
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.credit_help_web_head_view);
        headerView.setTitle(title);
        webView = (WebView) findViewById(R.id.credit_help_web);
        progressBar = (ProgressBar) findViewById(R.id.credit_help_web_progress);

    }

    private void webLoad(String url) {
        webViewloadDefaultSettings(webView);
        // Every public method marked @JavascriptInterface becomes callable from page script as
        // obj.methodName().
        webView.addJavascriptInterface(this, "obj");
        setDefaultWebChromeClient(webView, progressBar, headerView, false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Records each new page before its script can run, so the bridge host check always
                // sees the page that is actually loading.
                pageUrl = url;
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link inside this same WebView and returns true, so navigation never
                // leaves the app; pageUrl then follows each step through onPageStarted.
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

        addCookie(url);
        // Set before loadUrl so a bridge call made before the first onPageStarted still has a URL
        // to compare.
        pageUrl = url;
        webView.loadUrl(url);
    }

    /**
     * Compares only the hosts and ignores path and query: a page on the start host with a
     * different path returns true. It returns false if either URL is null, for example when the
     * launch bundle had no "loading_weburl".
     */
    private boolean isServicePage() {
        String current = pageUrl;
        if (weburl == null || current == null) {
            return false;
        }
        return TextUtils.equals(Uri.parse(weburl).getHost(), Uri.parse(current).getHost());
    }

    /**
     * Each of the four bridge methods behaves the same way and opens the same booking screen; the
     * method name only tells which entry the page used.
     */
    @JavascriptInterface
    public void mingyi(){
        if (isServicePage()) {
            goActivity();
        }
    }
    @JavascriptInterface
    public void mingyuan(){
        if (isServicePage()) {
            goActivity();
        }
    }
    @JavascriptInterface
    public void shoushu(){
        if (isServicePage()) {
            goActivity();
        }
    }
    @JavascriptInterface
    public void zhongliu(){
        if (isServicePage()) {
            goActivity();
        }
    }
    /**
     * 购买服务
     */
    private void goActivity(){
        Bundle bundle = new Bundle();
        bundle.putString("patientuid", patientId);
        bundle.putString("patientname", patientName);
        bundle.putString("service_id", serverId);
        // formType comes from the "from_type" extra and is 0 when that key or the whole bundle is
        // absent; any value other than 1 or 2 sends only the patient and service fields.
        if(formType == 1) {  //指定门诊
            bundle.putSerializable("select_expert_doctor", expertVo);
        }else if(formType == 2) {   //普通门诊
            bundle.putString("department_id", departmentId);
            bundle.putString("hospital_id", hospitalId);
        }
        goActivityForResult(ExpertBookingInforActivity.class, 168, bundle);
    }
}
