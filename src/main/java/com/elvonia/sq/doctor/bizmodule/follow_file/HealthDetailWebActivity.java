/*
 * Shows a web page in a WebView, taking its address and toolbar title from intent extras. The page
 * can call saveHealthRecordComplete from JavaScript to pass a health record as JSON, which is
 * stored and forwarded to SignListActivity. When a HealthWebDataEvent later arrives on RxBus, the
 * WebView loads the address taken from that stored record. The bus subscription is made in
 * initData and disposed in onDestroy.
 */
package com.elvonia.sq.doctor.bizmodule.follow_file;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.databinding.ModelActivityHealthDetailWebBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.web.BHCBaseWebChromeClient;
import com.ixverel.bhc.base.web.BHCBaseWebViewClient;
import com.ixverel.bhc.base.web.BHCWebViewSettingHelper;
import com.ixverel.bhc.health.event.HealthWebDataEvent;
import com.ixverel.bhc.health.signList.HealthInformationVo;
import com.ixverel.bhc.health.signList.SignListActivity;

import io.reactivex.disposables.Disposable;

public class HealthDetailWebActivity extends BaseBindingActivity<ModelActivityHealthDetailWebBinding> {
    private String mLoadUrl;
    private String mTitle;
    protected BHCBaseWebChromeClient mBaseWebChromeClient;

    /**
     * Set only by saveHealthRecordComplete and read by the HealthWebDataEvent handler, so that
     * handler depends on the page having called the method first.
     */
    private HealthInformationVo healthInformationVo;
    private Disposable signListDataDisposable;

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                mLoadUrl = extras.getString("loading_weburl");
                mTitle = extras.getString("activity_title");
            }
        }
        mBinding.setHealthDetailWebActivity(this);
        registerDataEvent();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initViews() {
        mBinding.BHCToolbar.setBHCTitle(mTitle);
        mBinding.BHCWebView.setWebViewClient(new BHCBaseWebViewClient(mBinding.BHCWebProgress));
        mBaseWebChromeClient = new BHCBaseWebChromeClient(this, mBinding.BHCWebProgress) {
            // Overridden with an empty body, so titles reported by the page are not applied here
            // and the toolbar keeps the title from the extras.
            @Override
            public void onWebViewReceivedTitle(String title) {
            }
        };
        mBinding.BHCWebView.setWebChromeClient(mBaseWebChromeClient);
        // Without the loading_weburl extra, the WebView gets no settings or cookie and loads
        // nothing.
        if (mLoadUrl != null) {
            BHCWebViewSettingHelper.injectDefaultSetting(this, mBinding.BHCWebView,this);
            BHCWebViewSettingHelper.injectCookie(mLoadUrl);
            BHCWebViewSettingHelper.loadUrl(mBinding.BHCWebView, mLoadUrl);
        }
    }

    @Override
    public void onReload() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.model_activity_health_detail_web;
    }
    @Override
    protected void onDestroy() {
        // The WebView is released and the bus subscription is disposed before the superclass
        // teardown runs.
        BHCWebViewSettingHelper.onDestroy(mBinding.BHCWebView);
        RxBus.getInstance().dispose(signListDataDisposable);
        super.onDestroy();
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void saveHealthRecordComplete(String healthJson) {
        healthInformationVo = JsonUtils.getGson().fromJson(healthJson, HealthInformationVo.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("health_sign_information", healthInformationVo);
        mBundle.putInt("signature_list_from", 1);
        goActivity(mBundle, SignListActivity.class);
    }

    private void registerDataEvent() {
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<HealthWebDataEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The disposable is saved so onDestroy can hand it to RxBus for disposal.
                signListDataDisposable = disposable;
            }

            @Override
            public void onReceived(HealthWebDataEvent healthWebDataEvent) {
                // Builds the full address from the stored record's web URL through UrlManager,
                // loads it, and then also calls reload on the WebView.
                BHCWebViewSettingHelper.loadUrl(mBinding.BHCWebView, UrlManager.getGeneralUrl(healthInformationVo.getWebUrl()));
                mBinding.BHCWebView.reload();
            }
        });
    }
}
