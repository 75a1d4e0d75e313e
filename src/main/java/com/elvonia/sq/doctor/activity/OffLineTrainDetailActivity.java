/*
 * Shows a training detail web page and lets the page start sign-up through a JavaScript bridge.
 * onCreate reads the training id from the extras and builds the page URL with the account's doctor
 * id. webLoad then configures the WebView, exposes this activity to scripts as obj, sets cookies
 * and loads the page. When the page calls onClick, submitApply posts the training id to the
 * server. On status 1, onSuccess shows a toast and returns enListStatus 1; any other status only
 * shows the server's msg. Leaving through the header back button or system back returns
 * enListStatus 0.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线下培训报名
 */

public class OffLineTrainDetailActivity extends BaseWebActivity {
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Stays 0 when there are no extras or the offline_train_id key is absent.
     */
    private int trainId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_off_line_train_detail);
        //获取上一个页面传递过来的参数
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // 培训id
            trainId = bundle.getInt("offline_train_id");
        }
        Account account = app.getAccount();
        // Example: trainId 7 and doctoruid 42 give
        // .../train/offlinedetailweb/?train_id=7&doctor_id=42&platform=android. An account must be
        // present.
        String weburl = commonServerUrl + "/train/offlinedetailweb/?train_id=" + trainId + "&doctor_id=" + account.doctoruid + "&platform=android";
        initView();
        setListener();
        webLoad(weburl);
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.off_line_train_detail_head_view);
        headerView.setTitle(getString(R.string.offline_train_detail_title));
        webView = (WebView) findViewById(R.id.off_line_train_detail_web);
        progressBar = (ProgressBar) findViewById(R.id.off_line_train_detail_web_progress);
    }

    private void setListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c) {
                    case LEFT:
                        handlerBackPressed();
                        break;
                }
            }
        }, true);
    }

    private void webLoad(String loadUrl) {
        webViewloadDefaultSettings(webView);
        // Exposes this activity's @JavascriptInterface methods, such as onClick, to page scripts
        // under the name obj.
        webView.addJavascriptInterface(this, "obj");
        // The shared chrome client from the base activity drives progressBar and the header.
        setDefaultWebChromeClient(webView, progressBar, headerView, false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is shown while a page loads and hidden when it finishes.
                progressBar.setVisibility(View.VISIBLE);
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

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Decisions about following links are passed to the base activity.
                return shouldOverrideUrlLoadingPermission(view, url);
            }
        });
        // The cookie is set before loading, so the first request carries it.
        addCookie(loadUrl);
        webView.loadUrl(loadUrl);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through web history. Only when there is none does it fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // 头部返回键
    private void handlerBackPressed() {
        Intent intent = new Intent();
        // Returns enListStatus 0 with RESULT_OK, unlike the 1 sent after a successful sign-up.
        intent.putExtra("enListStatus", 0);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        handlerBackPressed();
        super.onBackPressed();
    }

    // 点击报名
    @JavascriptInterface
    public void onClick() {
        // Page scripts invoke this as obj.onClick() to submit the sign-up.
        submitApply();
    }

    //报名
    private void submitApply() {
        // The dialog stays up until onSuccess dismisses it.
        showLoadingDialog(getString(R.string.submit_ing));
        call = OkHttpController
                .getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/Train/applyTrain"))
                .addParams("train_id", String.valueOf(trainId))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        // Dismissed before the status is checked, so every reply closes the dialog.
        dismissLoadingDialog();
        try {
            // On success, the toast, the result with enListStatus 1 and finish() all run on the UI
            // thread.
            if (jsonObject.getInt("status") == 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.popUpToast(R.string.train_lesson_apply_sucess);
                        // intent 回传值 报名状态 ：已报名
                        Intent intent=new Intent();
                        intent.putExtra("enListStatus",1);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                });
            } else {
                // Any other status shows the server's msg and keeps the page open.
                postToast(jsonObject.optString("msg"));
            }
        } catch (JSONException e) {
            // Reached when the reply has no numeric status field.
            e.printStackTrace();
            runOnUiThread(new ResponseErrorRunnable(isInited,
                    new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
        }
    }
}
