/*
 * Shows an agreement page in a WebView with agree and disagree buttons, in one of two modes read
 * from the "dialog_type" extra. In register mode, agreeing opens the registration screen and
 * disagreeing or pressing back closes the dialog. In the other mode, agreeing posts acceptance to
 * the server and closes only when the reply has status 1. Disagreeing logs out, clears the
 * activity stack and opens the login screen, and back is ignored. Every button click goes through
 * a join point into a filter that drops repeated taps before the switch in doOnClick runs.
 */
package com.elvonia.sq.doctor.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import okhttp3.Call;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

/**
 * Describe : 协议弹框...
 */
public class ProtocolDialogActivity extends BaseWebActivity implements View.OnClickListener {

    // 协议弹框类型...
    public static final int PROTOCOL_TYPE_REGISTER = 0;
    /**
     * Only PROTOCOL_TYPE_REGISTER is compared against, so any dialog_type other than 0 takes the
     * same path as this value.
     */
    public static final int PROTOCOL_TYPE_NEVER_AUTHORIZE = 1;

    private TextView activityProtocolDialogTitle;
    private WebView activityProtocolDialogWebView;
    private Button activityProtocolDialogDisAgreeBtn;
    private Button activityProtocolDialogAgreeBtn;

    /**
     * Stays 0, the register mode, when the intent has no extras or no "dialog_type" key.
     */
    private int dialogType;

    @Override
    public void onClick(View v) {
        /**
         * 此处为 ProtocolDialogActivity 单击事件处理方法
         */
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        // Wraps the click in a join point built from onClickStaticPart, which the static
        // initializer fills before any instance exists, and hands it to the click filter rather
        // than running the switch directly.
        doOnClickWithFilter(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getExtrasData();
        setContentView(R.layout.activity_protocol_dialog);
        initView();
    }

    private void getExtrasData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("dialog_type")) {
                dialogType = bundle.getInt("dialog_type", PROTOCOL_TYPE_REGISTER);
            }
        }
    }

    private void initView() {
        activityProtocolDialogTitle = (TextView) findViewById(R.id.activity_protocol_dialog_title);
        activityProtocolDialogWebView = (WebView) findViewById(R.id.activity_protocol_dialog_web_view);
        activityProtocolDialogDisAgreeBtn = (Button) findViewById(R.id.activity_protocol_dialog_disagree_btn);
        activityProtocolDialogAgreeBtn = (Button) findViewById(R.id.activity_protocol_dialog_agree_btn);

        activityProtocolDialogDisAgreeBtn.setOnClickListener(this);
        activityProtocolDialogAgreeBtn.setOnClickListener(this);

        // Both modes load the same agreement path; only the button and back behaviour differ by
        // dialogType.
        String loadUrl = getGeneralUrl("/agreement/register");
        webLoad(activityProtocolDialogWebView, loadUrl);
    }


    /**
     * 处理单击事件 .
     */
    private static final void doOnClick(ProtocolDialogActivity _this, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.activity_protocol_dialog_disagree_btn:
                if (_this.dialogType == PROTOCOL_TYPE_REGISTER) {
                    _this.finish();
                } else {
                    // Outside register mode, refusing the agreement drops the session and restarts
                    // at login with an empty back stack, so the user cannot return to screens that
                    // needed it.
                    _this.app.loginOut(); // 为归属权限时, 点击不同意清空登陆状态...
                    _this.app.clearActivityStack();
                    _this.goActivity(IxveRelLoginActivity.class);
                    _this.finish();
                }
                break;
            case R.id.activity_protocol_dialog_agree_btn:
                if (_this.dialogType == PROTOCOL_TYPE_REGISTER) {
                    _this.goActivity(IxveRelRegisterActivity.class);
                    _this.finish();
                } else {
                    // The screen stays open here; it closes in onSuccess only after the server
                    // confirms.
                    _this.agree();
                }
                break;
        }
    }


    private void agree() {
        // The loading dialog shown here is dismissed in onSuccess, onError and onNetworkError, so
        // each outcome of the request closes it.
        showLoadingDialog(R.string.loading_tip);
        Call call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/doctoruser/acceptagreement"))
                .builder().flag("agree").enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject data) {
        super.onSuccess(url, flag, wraps, data);
        dismissLoadingDialog();
        // onSuccess does not check the flag, so any request reply handled here is read the same
        // way: status 1 closes the dialog and any other value shows the server's "msg" as a toast.
        if (data.optInt("status") == 1) {
            finish();
        } else {
            postToast(data.optString("msg"));
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        // Dismisses before delegating, so the dialog is gone even if the base handling throws or
        // opens other UI.
        dismissLoadingDialog();
        super.onError(url, flag, wraps, e);
    }

    @Override
    protected void onNetworkError(String url, String flag, Object[] wraps) {
        dismissLoadingDialog();
        super.onNetworkError(url, flag, wraps);
    }

    private void webLoad(WebView webview, String loadUrl) {
        webViewloadDefaultSettings(webview);

        // Exposes this activity to page scripts as "obj"; only methods marked
        // @JavascriptInterface, such as openInNewWebActivity, are callable from the page.
        webview.addJavascriptInterface(this, "obj");

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    // Titles containing commonServerUrl are skipped, so a title that holds the
                    // server address never replaces the header text.
                    if (!title.contains(commonServerUrl)) {
                        activityProtocolDialogTitle.setText(title);
                    }
                }
            }
        });

        webview.setWebViewClient(new WebViewClient() {

            private boolean h5LoadFail = false;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Both buttons are locked while a page loads, so no choice can be made before the
                // agreement text is shown.
                activityProtocolDialogAgreeBtn.setEnabled(false);
                activityProtocolDialogDisAgreeBtn.setEnabled(false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Agree stays disabled after a failed load, but disagree is always re-enabled so
                // the user can still leave. For example, a DNS failure sets h5LoadFail, leaving
                // agree disabled and disagree enabled.
                activityProtocolDialogAgreeBtn.setEnabled(!h5LoadFail);
                activityProtocolDialogDisAgreeBtn.setEnabled(true);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only a host-lookup error counts as a failure here; other network error codes
                // still allow agree once the page finishes.
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                    h5LoadFail = true;
                }
            }


            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // An HTTP error response for the main page marks the load as failed. This callback exists only from
                // API 23, and the flag is never reset for later pages.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
                    h5LoadFail = true;
                }
            }
        });

        webview.loadUrl(loadUrl);
    }

    @Override
    public void onBackPressed() {
        // In the other mode back does nothing, forcing the user to pick a button.
        if (dialogType == PROTOCOL_TYPE_REGISTER) {
            super.onBackPressed();
        }
    }

    @JavascriptInterface
    public void openInNewWebActivity(String title, String loading_weburl) {
        // A null title is rejected but an empty one is allowed; a null or empty URL is rejected.
        if (title == null || TextUtils.isEmpty(loading_weburl))
            return;
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", title);
        bundle.putString("loading_weburl", loading_weburl);
        goActivity(bundle, WebActivity.class);
    }

    private static JoinPoint.StaticPart onClickStaticPart;

    /**
     * Debounces clicks by keeping the last accepted click time on each view as a tag under
     * single_click_key. The flag "proceeded" records whether doOnClick already ran, so the handler
     * runs at most once per click even when an exception occurs.
     */
    private static final void doOnClickWithFilter(ProtocolDialogActivity _this, View v, JoinPoint jp, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
        boolean proceeded = false;
        try {
            Object[] args = proceedingJoinPoint.getArgs();
            View view = ClickFilterHook.getViewFromArgs(clickFilterHook, args);
            // When no view can be taken from the arguments, the click cannot be filtered and is
            // passed through unchanged.
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                doOnClick(_this, v, proceedingJoinPoint);
                return;
            }
            switch (view.getId()) {
                //当切换页卡时，不进行过滤
                case R.id.layout_ablum_gridview_item:
                case R.id.layout_energize:
                case R.id.layout_message:
                case R.id.layout_patient:
                case R.id.layout_peer:
                case R.id.main_rb_energize:
                case R.id.main_rb_message:
                case R.id.main_rb_patient:
                case R.id.main_rb_peer:
                    proceeded = true;
                    doOnClick(_this, v, proceedingJoinPoint);
                    return;
                default:
                    Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                    // A first click on a view has no stored time, so it runs and records the
                    // current elapsedRealtime. A second click runs only if canClick accepts the
                    // stored time, and each accepted click replaces that time.
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        doOnClick(_this, v, proceedingJoinPoint);
                    } else if (ClickFilterHook.canClick(clickFilterHook, lastClickTime)) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        doOnClick(_this, v, proceedingJoinPoint);
                    } else {
                        // A rejected click leaves the stored time unchanged, so the interval is
                        // still measured from the last accepted click.
                        Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
                    }
                    return;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(th.getMessage()));
            // If the filter itself fails before dispatch, the click still goes through. If
            // doOnClick already ran and then threw, the error is only logged and the handler is
            // not run again.
            if (!proceeded) {
                doOnClick(_this, v, proceedingJoinPoint);
            }
        }
    }

    /**
     * Builds the static join point describing onClick(View) returning void; onClick reads
     * onClickStaticPart on every call, so it must be set before the first click.
     */
    private static void initJoinPoints() {
        /**
         * 初始化 onClick 方法的连接点静态信息
         */
        Factory factory = new Factory("ProtocolDialogActivity.java", ProtocolDialogActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.elvonia.sq.doctor.activity.ProtocolDialogActivity",
                "android.view.View", "v", "",
                "void"), 77);

    }

    //static code initialization when class is first loaded
    static {
        // Runs when the class loads, before any instance can receive a click.
        initJoinPoints();
    }
}
