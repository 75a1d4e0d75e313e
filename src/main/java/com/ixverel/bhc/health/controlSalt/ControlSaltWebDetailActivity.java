/*
 * Shows a salt-control web page in a bridge-enabled WebView and turns the page's save message into
 * navigation to the signature list. initData reads the page address from the launching Bundle,
 * initViews wires title and progress handling and loads that address with the access-token cookie,
 * and initListener registers the control_salt_save bridge handler. When the page calls that
 * handler with JSON, the data is parsed into a HealthInformationVo, passed to SignListActivity
 * tagged as coming from salt control, and this screen closes.
 */
package com.ixverel.bhc.health.controlSalt;

import static com.ixverel.bhc.health.constant.IntentKeyConstant.HEALTH_SIGN_INFORMATION;
import static com.ixverel.bhc.health.constant.IntentKeyConstant.SIGNATURE_LIST_FROM;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.web.BHCBaseWebChromeClient;
import com.ixverel.bhc.base.web.js_bridge.BHCBridgeWebViewSettingHelper;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.constant.SignatureListConstant;
import com.ixverel.bhc.health.databinding.ControlSaltWebDetailActivityBinding;
import com.ixverel.bhc.health.signList.HealthInformationVo;
import com.ixverel.bhc.health.signList.SignListActivity;
import com.ixverel.bhc.js_bridge.BridgeHandler;
import com.ixverel.bhc.js_bridge.NativeReplyJSCallBack;

@Route(path = "/health/ControlSaltWebDetailActivity")
public class ControlSaltWebDetailActivity extends BaseBindingActivity<ControlSaltWebDetailActivityBinding> {


    //web处理
    private String mLoadUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.control_salt_web_detail_activity;
    }

    @Override
    public void initData() {
        // The address arrives under the literal key loading_weburl, which SaltListActivity fills
        // with a URL built by UrlManager.getGeneralUrl.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A Bundle without that key yields an empty string rather than null, so the null check
            // in initViews still lets loading run.
            mLoadUrl = bundle.getString("loading_weburl", "");
        } else {
            // With no extras mLoadUrl stays null, and initViews checks for that before touching
            // the WebView.
            finish();
        }

    }

    @Override
    public void initListener() {

        mBinding.BHCWebView.registerHandler("control_salt_save", new BridgeHandler() {
            @Override
            public void handler(String data, NativeReplyJSCallBack nativeReplyJSCallBack) {
                try {
                    // The page gets its success reply before the data is parsed; if parsing or
                    // navigation then throws, the catch sends a failure reply with code 1 as well.
                    nativeReplyJSCallBack.onNativeReplyJSSuccess("");
                    ElvoNiaLog.e("---------减盐数据-----------", data);
                    // Gson maps the JSON fields onto HealthInformationVo; malformed JSON throws
                    // and is handled by the catch below.
                    HealthInformationVo healthInformationVo = JsonUtils.getGson().fromJson(data, HealthInformationVo.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(HEALTH_SIGN_INFORMATION, healthInformationVo);
                    // Tags the record with source 3, FROM_CONTROL_SALT, under the same key other
                    // flows use for their own source values.
                    bundle.putInt(SIGNATURE_LIST_FROM, SignatureListConstant.FROM_CONTROL_SALT);
                    goActivity(bundle, SignListActivity.class);
                    // Closing here removes the web page from the back stack, so going back from
                    // the signature list does not return to it.
                    finish();
                } catch (Exception e) {
                    nativeReplyJSCallBack.onNativeReplyJSFail("1", "js传入的参数错误");
                }

            }
        });


    }

    @Override
    public void initViews() {
        mBinding.BHCToolbar.setBHCTitle(BHCContextCompat.getString(R.string.control_salt_title));
        //webChromeClient
        BHCBaseWebChromeClient webChromeClient = new BHCBaseWebChromeClient(this, mBinding.BHCWebProgress) {
            @Override
            public void onWebViewReceivedTitle(String title) {
                // Titles that are empty or contain a slash are ignored, leaving the
                // string-resource title set above in place.
                if (!TextUtils.isEmpty(title) && !title.contains("/")) {
                    mBinding.BHCToolbar.setBHCTitle(title);
                }
            }

        };
        mBinding.BHCWebView.setWebChromeClient(webChromeClient);

        if (mLoadUrl != null) {
            //webView
            BHCBridgeWebViewSettingHelper.injectDefaultSetting(this, mBinding.BHCWebView, mBinding.BHCWebProgress);
            // The access token is set as a cookie for this URL before the load starts, so the page
            // request carries it.
            BHCBridgeWebViewSettingHelper.injectCookieAndAccessTokenCookie("accessToken", mLoadUrl);
            BHCBridgeWebViewSettingHelper.loadUrl(mBinding.BHCWebView, mLoadUrl);
        }
    }

    @Override
    protected void onDestroy() {
        // WebView cleanup runs before super.onDestroy(), while mBinding still refers to the view.
        BHCBridgeWebViewSettingHelper.onDestroy(mBinding.BHCWebView);
        super.onDestroy();
    }

    @Override
    public void onReload() {

    }
}
