/*
 * Opens a web page for adding or editing a record inside a bridge web view; the page is the URL
 * passed under loading_weburl. When the page calls the bridge handler
 * epidemic_control_save_complete, the activity replies and posts EpidemicControlSaveEvent on
 * RxBus, and every subscribed list fragment then reloads. The toolbar starts with a fixed title
 * and switches to the page title unless that title contains a slash.
 */
package com.ixverel.bhc.health.epidemicControl;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.web.BHCBaseWebChromeClient;
import com.ixverel.bhc.base.web.js_bridge.BHCBridgeWebViewSettingHelper;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.ActivityEpidemicControlWebBinding;
import com.ixverel.bhc.health.event.EpidemicControlSaveEvent;
import com.ixverel.bhc.js_bridge.BridgeHandler;
import com.ixverel.bhc.js_bridge.NativeReplyJSCallBack;

/**
 * 增加/编辑 疫控
 */
@Route(path = "/health/EpidemicControlWebActivity")
public class EpidemicControlWebActivity extends BaseBindingActivity<ActivityEpidemicControlWebBinding> {

    private String mLoadUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epidemic_control_web;
    }

    @Override
    public void initData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key gives an empty string rather than null, so the load in initViews still
            // runs. With no extras at all, the activity finishes and mLoadUrl stays null.
            mLoadUrl = bundle.getString("loading_weburl", "");
        } else {
            finish();
        }
    }

    @Override
    public void initListener() {
        mBinding.BHCWebView.registerHandler("epidemic_control_save_complete", new BridgeHandler() {
            @Override
            public void handler(String data, NativeReplyJSCallBack callBack) {
                // Replies to the page with an empty success payload before posting the event.
                callBack.onNativeReplyJSSuccess("");
                RxBus.getInstance().post(new EpidemicControlSaveEvent());
            }
        });
    }

    @Override
    public void initViews() {

        mBinding.BHCToolbar.setBHCTitle(BHCContextCompat.getString(R.string.epidemic_list_title));

        BHCBaseWebChromeClient chromeClient = new BHCBaseWebChromeClient(this, mBinding.BHCWebProgress) {
            @Override
            public void onWebViewReceivedTitle(String title) {
                // A title containing a slash is treated as a URL rather than a title, so the
                // previous toolbar title stays.
                if (!TextUtils.isEmpty(title) && !title.contains("/")) {
                    mBinding.BHCToolbar.setBHCTitle(title);
                }
            }
        };


        mBinding.BHCWebView.setWebChromeClient(chromeClient);


        // Null only when there were no extras and finish was called, in which case setup, cookie
        // injection and loading are all skipped.
        if (mLoadUrl != null) {

            BHCBridgeWebViewSettingHelper.injectDefaultSetting(
                    this,
                    mBinding.BHCWebView,
                    mBinding.BHCWebProgress
            );

            // The access-token cookie is injected for the target URL before loadUrl runs.
            BHCBridgeWebViewSettingHelper.injectCookieAndAccessTokenCookie(
                    "accessToken",
                    mLoadUrl
            );
            BHCBridgeWebViewSettingHelper.loadUrl(mBinding.BHCWebView, mLoadUrl);
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the web view through the helper before the base class tears down the activity.
        BHCBridgeWebViewSettingHelper.onDestroy(mBinding.BHCWebView);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forces the soft keyboard closed so it does not stay open over the next screen after a
        // form field had focus.
        BHCKeyboardUtils.hideSoftKeyboardForce(this);
    }

    @Override
    public void onReload() {

    }
}
