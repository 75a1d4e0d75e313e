/*
 * Shows an offline training's detail page in a bridge web view and lets the page trigger a sign-up
 * request, reporting the outcome to the calling screen through an "enListStatus" result extra.
 * onCreate reads the training id from the intent, builds the page URL from that id, the current
 * account's doctor uid and the platform, then sets up the views, the header and bridge handlers,
 * and loads the page. The page's "training_sign_up" bridge call posts the id to the apply
 * endpoint, and the base class's shared callback routes the reply to onSuccess or onError. A
 * status of 1 returns 1 and closes the screen, while the header's left button and the back key
 * return 0.
 */
package com.elvonia.sq.doctor.activity.train;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.activity.BaseWebActivity;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.web.js_bridge.BHCBridgeWebViewSettingHelper;
import com.ixverel.bhc.js_bridge.BridgeHandler;
import com.ixverel.bhc.js_bridge.BridgeWebView;
import com.ixverel.bhc.js_bridge.NativeReplyJSCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class OffLineTrainDetailActivity extends BaseWebActivity {
    private BridgeWebView mWebView;
    private ProgressBar mProgressBar;
    /**
     * Stays 0 when the intent has no extras or no "offline_train_id" key, because getInt defaults
     * to 0; that 0 then goes into both the page URL and the apply request.
     */
    private int mTrainId;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_off_line_train_detail);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.mTrainId = extras.getInt("offline_train_id");
        }
        // For id 12 the path becomes
        // "/train/offlinedetailweb/?train_id=12&doctor_id=<uid>&platform=android" before
        // UrlManager turns it into a full URL.
        String url = UrlManager.getGeneralUrl("/train/offlinedetailweb/?train_id=" + this.mTrainId + "&" + "doctor_id" + "=" + AccountServiceManager.getInstance().getAccount().doctoruid + "&" + "platform" + "=" + "android");
        // initView has to run first, because setListener and webLoad both use mHeaderView and
        // mWebView, which are still null until it assigns them.
        initView();
        setListener();
        webLoad(url);
    }

    @SuppressLint({"WrongViewCast"})
    private void initView() {
        this.mHeaderView = (ActivityHeaderView) findViewById(R.id.off_line_train_detail_head_view);
        this.mHeaderView.setTitle(BHCContextCompat.getString(R.string.offline_train_detail_title));
        this.mWebView = (BridgeWebView) findViewById(R.id.off_line_train_detail_web);
        this.mProgressBar = (ProgressBar) findViewById(R.id.off_line_train_detail_web_progress);
    }

    private void setListener() {
        this.mHeaderView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            public void onEvent(ActivityHeaderView.Component component, String... params) {
                switch (component) {
                    case LEFT:
                        OffLineTrainDetailActivity.this.handlerBackPressed();
                        return;
                    default:
                        return;
                }
            }
        }, true);
        this.mWebView.registerHandler("training_sign_up", new BridgeHandler() {
            public void handler(String data, NativeReplyJSCallBack callback) {
                // The JS side gets an empty success reply right away, before the request is even
                // sent, so the page never learns the server's answer through this callback.
                callback.onNativeReplyJSSuccess("");
                OffLineTrainDetailActivity.this.submitApply();
            }
        });
    }

    private void webLoad(String url) {
        setDefaultWebChromeClient(this.mWebView, this.mProgressBar, this.mHeaderView, false);
        if (url != null) {
            // Settings and the cookie are applied before loadUrl, so the first page request
            // already carries them.
            BHCBridgeWebViewSettingHelper.injectDefaultSetting(this, this.mWebView, this.mProgressBar);
            BHCBridgeWebViewSettingHelper.injectCookie(url);
            BHCBridgeWebViewSettingHelper.loadUrl(this.mWebView, url);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the page has history, the back key is consumed as one step back. Other keys, and
        // the back key once history is empty, get the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || !this.mWebView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.mWebView.goBack();
        return true;
    }

    private void handlerBackPressed() {
        Intent mIntent = new Intent();
        mIntent.putExtra("enListStatus", 0);
        // Status 0 tells the caller no sign-up happened here.
        setResult(RESULT_OK, mIntent);
        finish();
    }

    public void onBackPressed() {
        handlerBackPressed();
        // The result is set inside handlerBackPressed before the default back handling runs, so
        // the caller receives status 0.
        super.onBackPressed();
    }

    private void submitApply() {
        showLoadingDialog(BHCContextCompat.getString(R.string.submit_ing));
        // The request goes out through the base class's simpleWrapsRequestCallback, which delivers
        // to onSuccess or onError below; mCall keeps the pending call.
        this.mCall = OkHttpController.getJsonObjectRequest().post().url(UrlManager.getGeneralUrl("/Train/applyTrain")).addParams("train_id", String.valueOf(this.mTrainId)).builder().enqueue(this.simpleWrapsRequestCallback);
    }

    protected void onSuccess(String url, String flag, Object[] datas, JSONObject response) {
        super.onSuccess(url, flag, datas, response);
        dismissLoadingDialog();
        try {
            // getInt throws JSONException when "status" is missing or not numeric, which sends
            // control to the catch block.
            if (response.getInt("status") == 1) {
                // The toast and finish touch UI, so they are posted to the main thread in case the
                // callback arrives elsewhere.
                runOnUiThread(new Runnable() {
                    public void run() {
                        BHCToastUtils.popUpToast(R.string.train_lesson_apply_sucess);
                        Intent mIntent = new Intent();
                        mIntent.putExtra("enListStatus", 1);
                        OffLineTrainDetailActivity.this.setResult(RESULT_OK, mIntent);
                        OffLineTrainDetailActivity.this.finish();
                    }
                });
            } else {
                // Any status other than 1 shows the server's "msg" and keeps the page open, so the
                // user can try again.
                postToast(response.optString("msg"));
            }
        } catch (JSONException e) {
            ElvoNiaLog.logException(e);
            // A malformed reply is reported as ERROR_RESPONSE carrying whatever "msg" the response
            // has.
            runOnUiThread(new BaseFragmentActivity.ResponseErrorRunnable(this.isInited, new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("msg"))));
        }
    }

    protected void onError(String url, String flag, Object[] datas, RequestException ex) {
        super.onError(url, flag, datas, ex);
        postToast(ex.getMessage());
    }

    protected void onDestroy() {
        // The web view is torn down through the helper before the activity's own teardown runs.
        BHCBridgeWebViewSettingHelper.onDestroy(this.mWebView);
        super.onDestroy();
    }
}
