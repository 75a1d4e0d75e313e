/*
 * Shows one record's H5 detail page in a bridge-enabled WebView and turns that page's save call
 * into a jump to the signing list. initData builds the page address from the "id" extra. initViews
 * sets up the title, progress bar, cookie and page load. initListener registers the JavaScript
 * handler that parses the page's data into a HealthInformationVo and hands it on to
 * SignListActivity. The WebView is released through the bridge helper when the activity is
 * destroyed.
 */
package com.ixverel.bhc.health.familyPerformance;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.web.BHCBaseWebChromeClient;
import com.ixverel.bhc.base.web.js_bridge.BHCBridgeWebViewSettingHelper;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.constant.IntentKeyConstant;
import com.ixverel.bhc.health.constant.SignatureListConstant;
import com.ixverel.bhc.health.databinding.ControlSaltWebDetailActivityBinding;
import com.ixverel.bhc.health.signList.HealthInformationVo;
import com.ixverel.bhc.health.signList.SignListActivity;
import com.ixverel.bhc.js_bridge.BridgeHandler;
import com.ixverel.bhc.js_bridge.NativeReplyJSCallBack;

@Route(path = "/health/ControlPreWebDetailActivity")
public class ControlPreWebDetailActivity extends BaseBindingActivity<ControlSaltWebDetailActivityBinding> {

    // The H5 page of the record that the "id" extra names, set in initData. It stays null without extras.
    private String mLoadUrl;

    /**
     * Record id read from the "id" extra; it defaults to an empty string, which leaves the pid
     * value in the address empty.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.control_salt_web_detail_activity;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = getIntent().getExtras().getString("id", "");
            mLoadUrl = UrlManager.getGeneralUrl("/appH5/#/recordFollow/detail?doctoruid=&uid=0&visitstype=1&pid=" + id + "&area=ShanDong");
        } else {
            // Without extras there is no record to show, so the screen closes itself.
            finish();
        }

    }

    @Override
    public void initListener() {
        mBinding.BHCWebView.registerHandler("control_salt_save", new BridgeHandler() {
            @Override
            public void handler(String data, NativeReplyJSCallBack callBack) {
                try {
                    callBack.onNativeReplyJSSuccess("");
                    ElvoNiaLog.e("---------减盐数据-----------", data);
                    HealthInformationVo healthInformationVo = JsonUtils.getGson().fromJson(data, HealthInformationVo.class);
                    // 跳转去签约
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("health_sign_information", healthInformationVo);
                    bundle.putInt(IntentKeyConstant.SIGNATURE_LIST_FROM, SignatureListConstant.FROM_CONTROL_SALT);
                    goActivity(bundle, SignListActivity.class);
                    finish();
                } catch (Exception e) {
                    callBack.onNativeReplyJSFail("1", "js传入的参数错误");
                }
            }
        });
    }


    @Override
    public void initViews() {
        mBinding.BHCToolbar.setBHCTitle(BHCContextCompat.getString(R.string.control_salt_title));

        BHCBaseWebChromeClient bHCBaseWebChromeClient = new BHCBaseWebChromeClient(this, mBinding.BHCWebProgress) {
            @Override
            public void onWebViewReceivedTitle(String title) {
                // A page title replaces the toolbar title only when it is non-empty and has no
                // '/'. A title such as "recordFollow/detail" therefore leaves the resource title
                // in place.
                if (!TextUtils.isEmpty(title) && !title.contains("/"))
                    mBinding.BHCToolbar.setBHCTitle(title);
            }
        };

        mBinding.BHCWebView.setWebChromeClient(bHCBaseWebChromeClient);
        // Settings and the "accessToken" cookie are applied before loadUrl is called; nothing is
        // loaded when initData built no address.
        if (mLoadUrl != null) {
            BHCBridgeWebViewSettingHelper.injectDefaultSetting(this, mBinding.BHCWebView, mBinding.BHCWebProgress);
            BHCBridgeWebViewSettingHelper.injectCookieAndAccessTokenCookie(
                    "accessToken", mLoadUrl);
            BHCBridgeWebViewSettingHelper.loadUrl(mBinding.BHCWebView, mLoadUrl);
        }
    }

    @Override
    public void onReload() {

    }

    @Override
    protected void onDestroy() {
        BHCBridgeWebViewSettingHelper.onDestroy(mBinding.BHCWebView);
        super.onDestroy();
    }

}
