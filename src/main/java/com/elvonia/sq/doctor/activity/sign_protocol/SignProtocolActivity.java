/*
 * Shows an electronic agreement page in a bridge WebView and hands the agreement content back to
 * the caller as an activity result. initData stores the URL, title flag and any earlier content
 * from the intent extras, and initViews reads them, so it relies on initData having run first. The
 * page ends the flow by calling the "sign_protocol_content" native handler, whose data replaces
 * the held content. Back presses and the toolbar back button return whatever content is held
 * instead.
 */
package com.elvonia.sq.doctor.activity.sign_protocol;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.databinding.MainActivitySignProtocolBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.web.BHCBaseWebChromeClient;
import com.ixverel.bhc.base.web.js_bridge.BHCBridgeWebViewSettingHelper;
import com.ixverel.bhc.js_bridge.BridgeHandler;
import com.ixverel.bhc.js_bridge.NativeReplyJSCallBack;

/**
 * 电子签约协议
 **/
@Route(path = "/app/SignProtocolActivity")
public class SignProtocolActivity extends BaseBindingActivity<MainActivitySignProtocolBinding> {

    private String mLoadUrl;
    private boolean mResetTitle = false;
    /**
     * Starts as the caller's "agreement_content" extra, or null if absent, and is overwritten by
     * the page's handler data.
     */
    private String mAgreementContent; // 电子协议内容

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mLoadUrl = extras.getString("loading_weburl");
            if (extras.containsKey("reset_title")) {
                mResetTitle = extras.getBoolean("reset_title");
            }
            if (extras.containsKey("agreement_content")) {
                mAgreementContent = extras.getString("agreement_content");
            }
        }
    }

    @Override
    public void initListener() {
        mBinding.bridgeWebView.registerHandler("sign_protocol_content", new BridgeHandler() {
            @Override
            public void handler(String data, NativeReplyJSCallBack callBack) {
                // The JS side gets its success reply before the result is set and the activity
                // closes.
                callBack.onNativeReplyJSSuccess("");
                mAgreementContent = data;
                Intent intent = new Intent();
                intent.putExtra("sign_protocol_content", mAgreementContent);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void initViews() {

        mBinding.bridgeWebView.setWebChromeClient(new BHCBaseWebChromeClient(this, mBinding.bridgeProgressBar) {
            @Override
            public void onWebViewReceivedTitle(String title) {
                // A page title replaces the toolbar title only when "reset_title" was true, and
                // empty titles are ignored.
                if (!TextUtils.isEmpty(title) && mResetTitle) {
                    mBinding.BHCToolbar.setBHCTitle(title);
                }
            }
        });

        // Without a URL, nothing is configured or loaded and the WebView stays blank.
        if (mLoadUrl != null) {
            BHCBridgeWebViewSettingHelper.injectDefaultSetting(this, mBinding.bridgeWebView, mBinding.bridgeProgressBar);
            BHCBridgeWebViewSettingHelper.injectCookieAndAccessTokenCookie("accessToken", mLoadUrl);
            BHCBridgeWebViewSettingHelper.loadUrl(mBinding.bridgeWebView, mLoadUrl);
        }
    }

    @Override
    protected void onToolbarLeftImageClick() {
        super.onToolbarLeftImageClick();
        handlerBackPressed();
    }

    @Override
    public void onBackPressed() {
        handlerBackPressed();
        super.onBackPressed();
    }

    /**
     * The result code is RESULT_OK even here, so the caller tells a submit from a back only by the
     * content.
     */
    private void handlerBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("sign_protocol_content", mAgreementContent);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected boolean interceptToolbarBack() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_sign_protocol;
    }

    @Override
    public void onReload() {

    }


    @Override
    protected void onDestroy() {
        // The WebView is released through the helper before the base class tears the activity
        // down.
        BHCBridgeWebViewSettingHelper.onDestroy(mBinding.bridgeWebView);
        super.onDestroy();
    }
}
