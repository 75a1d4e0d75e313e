/*
 * Shows an H5 detail page in a bridge web view and answers three JS calls by opening native
 * screens. initData reads the page url and toolbar title from the intent extras, and initViews
 * relies on both already being set. Each handler replies success after navigating, or fails with
 * code "1". Both the toolbar back button and the hardware back key first step back through web
 * history, and only close the page with RESULT_OK when there is no history left. onDestroy hands
 * the web view to the helper for cleanup.
 */
package com.elvonia.sq.doctor.bizmodule.referral;

import android.os.Bundle;
import android.view.KeyEvent;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.consultation_member.ConsultationMemberActivity;
import com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.consultation_record.ConsultationRecordActivity;
import com.elvonia.sq.doctor.databinding.ActivityWebviewDetailBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.web.BHCBaseWebChromeClient;
import com.ixverel.bhc.base.web.js_bridge.BHCBridgeWebViewSettingHelper;
import com.ixverel.bhc.js_bridge.BridgeHandler;
import com.ixverel.bhc.js_bridge.NativeReplyJSCallBack;
import com.ixverel.bhc.resident.residentDetail.ResidentDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取js参数和h5交互的页面
 */

public class WebViewDetailActivity extends BaseBindingActivity<ActivityWebviewDetailBinding> {
    // 传递进来的参数

    private String url;// 详情页地址
    private String title;// 网页标题
    @Override
    public void initData() {
        // If there are no extras, url and title stay null and initViews loads nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("loading_weburl");
            title = bundle.getString("title");
        }
    }

    @Override
    public void initListener() {
        //转诊详情
        mBinding.referralDetailWebview.registerHandler("referral_view_resident_detail", new BridgeHandler() {
            @Override
            public void handler(String data, NativeReplyJSCallBack function) {
                try {
                    // The data must be JSON object text, and malformed text is reported to JS as a
                    // parameter error.
                    JSONObject jsonObject = new JSONObject(data);
                    String pid = jsonObject.optString("pid");
                    String uid = jsonObject.optString("uid");
                    final Bundle bundle = new Bundle();
                    // pid takes priority, and uid is sent as patientuid only when pid fails
                    // isNotNull. optString returns an empty string for a missing key, so
                    // {"uid":"42"} yields patientuid=42.
                    if (BHCStringUtils.isNotNull(pid)) {
                        bundle.putString("pid", pid);
                    } else {
                        bundle.putString("patientuid", uid);
                    }
                    // A fixed patientFrom value is passed to ResidentDetailActivity on every call.
                    bundle.putString("patientFrom", "6");
                    goActivity(bundle, ResidentDetailActivity.class);
                    // The reply is sent only after navigation has been started.
                    function.onNativeReplyJSSuccess("");
                } catch (JSONException e) {
                    function.onNativeReplyJSFail("1","js传入的参数错误");
                }
            }
        });

        //查看会诊记录
        mBinding.referralDetailWebview.registerHandler("consultation_view_consultation_record", new BridgeHandler() {
            @Override
            public void handler(String data, NativeReplyJSCallBack function) {
                try {
                    Bundle bundle = new Bundle();
                    // Here data is the global id itself as a raw string, not JSON.
                    if (BHCStringUtils.isNotNull(data)) {
                        bundle.putString("globalId", data);
                        goActivity(bundle, ConsultationRecordActivity.class);
                        function.onNativeReplyJSSuccess("");
                    } else {
                        function.onNativeReplyJSFail("1","js传入的参数错误");
                    }
                } catch (Exception e) {
                    function.onNativeReplyJSFail("1","js传入的参数错误");
                }

            }
        });

        //查看会诊成员
        mBinding.referralDetailWebview.registerHandler("consultation_view_consultation_member", new BridgeHandler() {
            @Override
            public void handler(String data, NativeReplyJSCallBack function) {
                try {
                    Bundle bundle = new Bundle();
                    if (BHCStringUtils.isNotNull(data)) {
                        bundle.putString("globalId", data);
                        goActivity(bundle, ConsultationMemberActivity.class);
                        function.onNativeReplyJSSuccess("");
                    } else {
                        function.onNativeReplyJSFail("1","js传入的参数错误");
                    }
                } catch (Exception e) {
                    function.onNativeReplyJSFail("1","js传入的参数错误");
                }
            }
        });

    }

    @Override
    public void initViews() {
        //设置标题
        mBinding.BHCToolbar.setBHCTitle(title);

        // 初始化webview
        BHCBaseWebChromeClient webChromeClient = new BHCBaseWebChromeClient(
                WebViewDetailActivity.this, mBinding.referralDetailProgress) {
            // Left empty, so this activity does nothing with titles passed to this callback.
            @Override
            public void onWebViewReceivedTitle(String title) {

            }
        };
        mBinding.referralDetailWebview.setWebChromeClient(webChromeClient);

        // 初始化
        if (url != null) {
        // Settings, cookie and load run only when a url was supplied. The cookie is injected
        // before loadUrl, so it is already set when the first request is made.
        BHCBridgeWebViewSettingHelper.injectDefaultSetting(this,
                mBinding.referralDetailWebview, mBinding.referralDetailProgress);
        BHCBridgeWebViewSettingHelper.injectCookie(url);
            BHCBridgeWebViewSettingHelper.loadUrl(mBinding.referralDetailWebview, url);
        }
    }

    @Override
    protected void onToolbarLeftImageClick() {
        super.onToolbarLeftImageClick();
        // dealWebViewBack returns true when it moved back in web history, and in that case the
        // page stays open.
        if (!dealWebViewBack()) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onReload() {

    }

    @Override
    protected boolean interceptToolbarBack() {
        return true;
    }

    private boolean dealWebViewBack() {
        // The null check guards against a binding whose web view is absent.
        if (mBinding.referralDetailWebview == null) {
            return false;
        }
        // 点击返回查看上个页面
        if (mBinding.referralDetailWebview.canGoBack()) {
            mBinding.referralDetailWebview.goBack();
            return true;
        }
        return false;
    }

    /**
     * 按返回键时网页能后退则后退, 否则关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the toolbar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!dealWebViewBack()) {
                setResult(RESULT_OK);
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then the helper releases the web view.
        BHCBridgeWebViewSettingHelper.onDestroy(mBinding.referralDetailWebview);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_detail;

    }
}
