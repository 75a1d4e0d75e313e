/*
 * Shows a web report page. initData reads the title and address from the launch extras. initViews
 * sets the toolbar title, attaches web and chrome clients that drive the progress bar, then
 * applies the settings and the access token cookie and loads the page. The page's own title
 * replaces the toolbar title when it arrives, and onDestroy cleans up the web view before the base
 * class teardown runs.
 */
package com.ixverel.bhc.health.health_data.h5_report;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.utils.BHCWebViewUtils;
import com.ixverel.bhc.base.web.BHCBaseWebChromeClient;
import com.ixverel.bhc.base.web.BHCBaseWebViewClient;
import com.ixverel.bhc.base.web.BHCWebViewSettingHelper;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.ActivityHealthDataReportWebBinding;

@Route(path = "/health/HealthDataReportWebActivity")
public class HealthDataReportWebActivity extends BaseBindingActivity<ActivityHealthDataReportWebBinding> {

    private String mTitle;

    private String mLoadUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_data_report_web;
    }

    @Override
    public void initData() {
        Bundle bundle =getIntent().getExtras();
        if(bundle != null){
            mTitle = bundle.getString("activity_title", "");
            mLoadUrl = bundle.getString("loading_weburl", "");
        }  else {
            // Without extras the activity finishes and mTitle and mLoadUrl stay null, which is why
            // initViews checks mLoadUrl before loading.
            finish();
        }
    }

    @Override
    public void initViews() {
        mBinding.BHCToolbar.setBHCTitle(mTitle);
        mBinding.BHCWebView.setWebViewClient(new BHCBaseWebViewClient(mBinding.BHCWebProgress));
        BHCBaseWebChromeClient baseWebChromeClient = new BHCBaseWebChromeClient(this, mBinding.BHCWebProgress) {
            @Override
            public void onWebViewReceivedTitle(String title) {
                // Titles that look like a URL or path are not shown
                if (!TextUtils.isEmpty(title) && !title.contains("/")) {
                    mBinding.BHCToolbar.setBHCTitle(title);
                }
            }
        };
        mBinding.BHCWebView.setWebChromeClient(baseWebChromeClient);
        if(mLoadUrl!=null){
            // Settings and the cookie are applied before loadUrl so that the first page request
            // can already carry the access token.
            BHCWebViewSettingHelper.injectDefaultSetting(this, mBinding.BHCWebView, this);
            BHCWebViewSettingHelper.injectCookieAndAccessTokenCookie("accessToken", mLoadUrl);
            BHCWebViewUtils.removeSystemJsBug(mBinding.BHCWebView);
            BHCWebViewSettingHelper.loadUrl(mBinding.BHCWebView, mLoadUrl);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onReload() {

    }

    @Override
    protected void onDestroy() {
        // The web view is cleaned up before super.onDestroy runs.
        BHCWebViewSettingHelper.onDestroy(mBinding.BHCWebView);
        super.onDestroy();
    }
}
