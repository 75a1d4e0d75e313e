/*
 * Shows a bridge-enabled WebView that loads a URL taken from the launching intent's extras, and
 * shows the page's title in the toolbar. A JavaScript handler registered in initListener lets the
 * page report completion. When it does, the activity replies, raises mNeedFinish and posts true on
 * a LiveDataBus channel. The toolbar back button and the system back button both go through
 * dealWebViewBack, which steps back through WebView history until completion has been reported,
 * after which back closes the screen.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.databinding.ActivityOtherServiceWebBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.web.BHCBaseWebChromeClient;
import com.ixverel.bhc.base.web.js_bridge.BHCBridgeWebViewSettingHelper;
import com.ixverel.bhc.js_bridge.BridgeHandler;
import com.ixverel.bhc.js_bridge.NativeReplyJSCallBack;

@Route(path = "/app/OtherServiceWebActivity")
public class OtherServiceWebActivity extends BaseBindingActivity<ActivityOtherServiceWebBinding> {

    private String mTitle;
    private String mLoadUrl;
    private boolean mNeedFinish;
    private BHCBaseWebChromeClient mBaseWebChromeClient;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_service_web;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The title falls back to a string resource when the extra is absent; without any
            // extras the toolbar keeps its layout title.
            mTitle = extras.getString("activity_title", BHCContextCompat.getString(R.string.main_add_other_service));
            mLoadUrl = extras.getString("loading_weburl", "");
            mBinding.BHCToolbar.setBHCTitle(mTitle);
        }
        // Each title the page reports replaces the title taken from the extras.
        mBaseWebChromeClient = new BHCBaseWebChromeClient(this, mBinding.BHCWebProgress) {
            @Override
            public void onWebViewReceivedTitle(String title) {
                mBinding.BHCToolbar.setBHCTitle(title);
            }
        };
        mBinding.BHCWebView.setWebChromeClient(mBaseWebChromeClient);
        // mLoadUrl stays null only when there were no extras; a missing URL key still takes this
        // branch with the default value.
        if (mLoadUrl != null) {
            BHCBridgeWebViewSettingHelper.injectDefaultSetting(this, mBinding.BHCWebView, mBinding.BHCWebProgress);
            // The cookie is injected before loadUrl so the first request can carry it.
            BHCBridgeWebViewSettingHelper.injectCookieAndAccessTokenCookie("accessToken", mLoadUrl);
            BHCBridgeWebViewSettingHelper.loadUrl(mBinding.BHCWebView, mLoadUrl);
        }
    }

    @Override
    public void onReload() {

    }

    @Override
    public void initListener() {
        mBinding.BHCWebView.registerHandler("service_record_other_service_add_complete", new BridgeHandler() {
            @Override
            public void handler(String data, NativeReplyJSCallBack replyJSCallBack) {
                // The page gets its reply first, and only then is the screen marked to close.
                replyJSCallBack.onNativeReplyJSSuccess("");

                // From here on, dealWebViewBack returns false, so back closes the activity instead
                // of walking web history.
                mNeedFinish = true;
                LiveDataBus.get().with("app_key_other_service_add_complete", Boolean.class)
                        .postValue(true);
            }
        });
    }

    @Override
    protected void onToolbarLeftImageClick() {
        super.onToolbarLeftImageClick();
        if (!dealWebViewBack()) {
            // 不处理时才会走到这里
            finish();
        }
    }

    @Override
    protected boolean interceptToolbarBack() {
        // Returning true marks toolbar back as intercepted, and onToolbarLeftImageClick then
        // chooses between web history and finish.
        return true;
    }

    @Override
    public void onBackPressed() {
        if (!dealWebViewBack()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns true only when it consumed the back press by calling goBack; callers fall through to
     * closing otherwise.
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
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is released through the helper before the superclass tears down the
        // activity.
        BHCBridgeWebViewSettingHelper.onDestroy(mBinding.BHCWebView);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mBaseWebChromeClient != null) {
            // Results are forwarded to the chrome client that was created in initData.
            mBaseWebChromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }
}
