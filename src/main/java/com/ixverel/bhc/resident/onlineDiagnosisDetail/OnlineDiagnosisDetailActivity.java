/*
 * Shows a web page in a bridge WebView, with the URL and follow id taken from intent extras, and
 * mirrors the page title into the toolbar. When the page calls the "diagnosis_follow_sended"
 * handler, the activity replies, broadcasts the follow id with status 1 on a LiveDataBus channel,
 * and closes. Toolbar back and system back first step back through web history. They close the
 * screen when there is no history or once mNeedFinish is set.
 */
package com.ixverel.bhc.resident.onlineDiagnosisDetail;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.web.BHCBaseWebChromeClient;
import com.ixverel.bhc.base.web.js_bridge.BHCBridgeWebViewSettingHelper;
import com.ixverel.bhc.js_bridge.BridgeHandler;
import com.ixverel.bhc.js_bridge.NativeReplyJSCallBack;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentActivityOnlineDiagnosisDetailBinding;

import org.json.JSONObject;

public class OnlineDiagnosisDetailActivity extends BaseBindingActivity<ResidentActivityOnlineDiagnosisDetailBinding> {

    // 加载的URL
    private String mLoadUrl;
    /**
     * Kept as a field so that onActivityResult can forward results to it.
     */
    private BHCBaseWebChromeClient mBaseWebChromeClient;
    /**
     * Stays 0 when extras are missing.
     */
    private long mFollowId;
    /**
     * Set once the page reports the follow as sent; after that, back closes the screen instead of
     * going back through web history.
     */
    private boolean mNeedFinish;

    @Override
    protected int getLayoutId() {
        return R.layout.resident_activity_online_diagnosis_detail;
    }

    @Override
    protected boolean interceptToolbarBack() {
        return true;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The "" default means mLoadUrl is null only when there are no extras at all.
            mLoadUrl = bundle.getString("loading_weburl", "");
            mFollowId = bundle.getLong("online_diagnosis_key_follow_id", 0);
        }

        mBaseWebChromeClient = new BHCBaseWebChromeClient(this, mBinding.BHCWebProgress) {
            @Override
            public void onWebViewReceivedTitle(String title) {
                mBinding.BHCToolbar.setBHCTitle(title);
            }
        };
        mBinding.BHCWebView.setWebChromeClient(mBaseWebChromeClient);

        // The page is skipped only when no extras came; an empty URL is still passed on.
        if (mLoadUrl != null) {
            // Default settings and the access-token cookie for the URL are set before loadUrl is
            // called.
            BHCBridgeWebViewSettingHelper.injectDefaultSetting(this, mBinding.BHCWebView, mBinding.BHCWebProgress);
            BHCBridgeWebViewSettingHelper.injectCookieAndAccessTokenCookie("accessToken", mLoadUrl);
            BHCBridgeWebViewSettingHelper.loadUrl(mBinding.BHCWebView, mLoadUrl);
        }
    }

    @Override
    public void initListener() {
        mBinding.BHCWebView.registerHandler("diagnosis_follow_sended", new BridgeHandler() {
            @Override
            public void handler(String data, NativeReplyJSCallBack callBack) {
                // The reply goes to the page before the flag is set and before the broadcast and
                // finish.
                callBack.onNativeReplyJSSuccess("");
                mNeedFinish = true;

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("followId", mFollowId);
                    jsonObject.put("followStatus", 1);
                    // Posts, for example, {"followId":42,"followStatus":1} when the follow id is
                    // 42.
                    LiveDataBus.get().with("online_diagnosis_key_follow_status_change", JSONObject.class).postValue(jsonObject);

                    // finish is only reached if building and posting the message succeed;
                    // mNeedFinish is already true either way, so back will then close the screen.
                    finish();
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    protected void onToolbarLeftImageClick() {
        super.onToolbarLeftImageClick();

        // If web history could not take the back step, the toolbar button closes the activity.
        if (!dealWebViewBack()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (!dealWebViewBack()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns true only when it handled back by going back one page in the WebView.
     */
    private boolean dealWebViewBack() {
        if (mBinding.BHCWebView == null) {
            return false;
        }

        if (mNeedFinish) {
            return false;
        }

        if (mBinding.BHCWebView.canGoBack()) {
            mBinding.BHCWebView.goBack();
            return true;
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        // Hands the WebView to the helper's teardown before the activity's own destroy.
        BHCBridgeWebViewSettingHelper.onDestroy(mBinding.BHCWebView);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mBaseWebChromeClient != null) {
            // Forwards results to the chrome client so it can finish requests it started from the
            // page.
            mBaseWebChromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onReload() {
    }
}
