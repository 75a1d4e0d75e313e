/*
 * Shows a chronic-disease page in a bridged web view, loading the address passed in the
 * "loading_weburl" extra. The web page tells the app through two bridge handlers when a record was
 * edited or added. Each handler replies success to the page and posts a ChronicChangeEvent on
 * RxBus, which the list screen answers by reloading from page one; only the add handler also
 * closes this screen. The toolbar starts with a fixed title and takes the page title once a usable
 * one arrives.
 */
package com.elvonia.sq.doctor.bizmodule.chronic.view;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.databinding.ActivityChronicDetailWebBinding;
import com.elvonia.sq.doctor.event.ChronicChangeEvent;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.web.BHCBaseWebChromeClient;
import com.ixverel.bhc.base.web.js_bridge.BHCBridgeWebViewSettingHelper;
import com.ixverel.bhc.js_bridge.BridgeHandler;
import com.ixverel.bhc.js_bridge.NativeReplyJSCallBack;

@Route(path = "/app/ChronicDetailWebActivity")
public class ChronicDetailWebActivity extends BaseBindingActivity<ActivityChronicDetailWebBinding> {
    private static final String TAG = ChronicDetailWebActivity.class.getSimpleName();
    private BHCBaseWebChromeClient mBaseWebChromeClient;
    private String mLoadUrl;
    private boolean mNeedFinish;

    /**
     * With no extras at all the screen closes at once, because there is no address to load;
     * otherwise the title, chrome client and web view are set up in that order.
     */
    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The default of "" covers a missing key, so mLoadUrl is set to a string here rather
            // than left null.
            mLoadUrl = extras.getString("loading_weburl", "");
            ElvoNiaLog.i(TAG, "慢病管理加载地址:" + mLoadUrl);
            mBinding.BHCToolbar.setBHCTitle("慢病管理");
            mBaseWebChromeClient = new BHCBaseWebChromeClient(this, mBinding.BHCWebProgress) {
                @Override
                public void onWebViewReceivedTitle(String title) {
                    // An empty title, or one containing a slash, is ignored and the current
                    // toolbar title is kept.
                    if (!TextUtils.isEmpty(title) && !title.contains("/"))
                        mBinding.BHCToolbar.setBHCTitle(title);
                }
            };
            mBinding.BHCWebView.setWebChromeClient(mBaseWebChromeClient);
            if (mLoadUrl != null) {
                // Default settings and the cookie for the address are applied before loadUrl, so
                // that the first request already carries them.
                BHCBridgeWebViewSettingHelper.injectDefaultSetting(this, mBinding.BHCWebView, mBinding.BHCWebProgress);
                BHCBridgeWebViewSettingHelper.injectCookie(mLoadUrl);
                BHCBridgeWebViewSettingHelper.loadUrl(mBinding.BHCWebView, mLoadUrl);
            }
        } else
            finish();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListener() {
        // After an edit the page stays open; the event only makes the list behind it refresh.
        mBinding.BHCWebView.registerHandler("chronic_edit_complete", new BridgeHandler() {
            @Override
            public void handler(String data, NativeReplyJSCallBack callBack) {
                callBack.onNativeReplyJSSuccess("");
                RxBus.getInstance().post(new ChronicChangeEvent());
            }
        });
        // After an add the list is told to refresh and this screen finishes, which returns the
        // user to the list.
        mBinding.BHCWebView.registerHandler("chronic_add_complete", new BridgeHandler() {
            @Override
            public void handler(String data, NativeReplyJSCallBack callBack) {
                callBack.onNativeReplyJSSuccess("");
                RxBus.getInstance().post(new ChronicChangeEvent());
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down through the helper before the superclass destroy runs.
        BHCBridgeWebViewSettingHelper.onDestroy(mBinding.BHCWebView);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forces the soft keyboard closed when the screen loses focus, so a keyboard the web page
        // opened does not stay up.
        BHCKeyboardUtils.hideSoftKeyboardForce(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chronic_detail_web;
    }

    @Override
    public void onReload() {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
