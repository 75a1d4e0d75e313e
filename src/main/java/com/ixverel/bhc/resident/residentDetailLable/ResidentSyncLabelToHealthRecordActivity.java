/*
 * Shows an H5 page in a bridge-enabled WebView, where labels are synced to the health record. The
 * page URL comes from the "loading_weburl" intent extra. initData sets the title, attaches a
 * chrome client that updates the title and progress view, applies WebView settings and the
 * access-token cookie, then loads the page. initListener registers two JS handlers; each replies
 * to the page and closes the activity. onDestroy releases the WebView before the activity is torn
 * down.
 */
package com.ixverel.bhc.resident.residentDetailLable;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.web.BHCBaseWebChromeClient;
import com.ixverel.bhc.base.web.js_bridge.BHCBridgeWebViewSettingHelper;
import com.ixverel.bhc.js_bridge.BridgeHandler;
import com.ixverel.bhc.js_bridge.NativeReplyJSCallBack;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ActivityResidentSyncLabelToHealthRecordBinding;

/**
 * 居民标签同步到健康档案
 */
@Route(path = "/resident/ResidentSyncLabelToHealthRecordActivity")
public class ResidentSyncLabelToHealthRecordActivity extends BaseBindingActivity<ActivityResidentSyncLabelToHealthRecordBinding> {

    private final static String TAG = "ChronicDetailWebActivity";

    private String mLoadUrl;
    private BHCBaseWebChromeClient mBaseWebChromeClient;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resident_sync_label_to_health_record;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            // A missing extra gives an empty string, not null.
            mLoadUrl = extras.getString("loading_weburl", "");
            mBinding.BHCToolbar.setBHCTitle(BHCContextCompat.getString(R.string.resident_detail_info_sync));
            ElvoNiaLog.i(TAG, "用于将居民标签同步到健康档案的H5页面:" + mLoadUrl);
        } else {
            // Without extras there is no URL to load, so the activity closes and returns before
            // any WebView setup.
            finish();
            return;
        }
        mBaseWebChromeClient = new BHCBaseWebChromeClient(this, mBinding.BHCWebProgress) {
            @Override
            public void onWebViewReceivedTitle(String title) {
                // Titles that are empty or contain "/" are ignored, so the toolbar keeps the sync
                // title. For example, a page whose title is still a URL such as "host/path" does
                // not replace it.
                if (!TextUtils.isEmpty(title) && !title.contains("/")) {
                    mBinding.BHCToolbar.setBHCTitle(title);
                }
            }
        };
        mBinding.BHCWebView.setWebChromeClient(mBaseWebChromeClient);

        if (mLoadUrl != null) {
            // Settings are applied first, then the cookie is injected for this URL, then the page
            // loads. This order means the setup is in place before the first request.
            BHCBridgeWebViewSettingHelper.injectDefaultSetting(this, mBinding.BHCWebView, mBinding.BHCWebProgress);
            BHCBridgeWebViewSettingHelper.injectCookieAndAccessTokenCookie("accessToken", mLoadUrl);
            BHCBridgeWebViewSettingHelper.loadUrl(mBinding.BHCWebView, mLoadUrl);
        }
    }

    @Override
    public void onReload() {

    }

    @Override
    public void initListener() {

        // This name must match the one the H5 page calls. The empty success reply answers the
        // page's callback before the activity closes.
        mBinding.BHCWebView.registerHandler("tags_sync_health_record_success", new BridgeHandler() {
            @Override
            public void handler(String data, NativeReplyJSCallBack jsCallBack) {
                jsCallBack.onNativeReplyJSSuccess("");
                ElvoNiaLog.i(TAG, "同步成功");
                finish();
            }
        });

        mBinding.BHCWebView.registerHandler("tags_sync_health_record_cancle", new BridgeHandler() {
            @Override
            public void handler(String data, NativeReplyJSCallBack jsCallBack) {
                jsCallBack.onNativeReplyJSSuccess("");
                // finish() only queues the close, so the log line after it still runs.
                finish();
                ElvoNiaLog.i(TAG, "同步取消");
            }
        });


    }

    @Override
    protected void onDestroy() {
        // The WebView is released while the binding is still available, before the superclass
        // teardown runs.
        BHCBridgeWebViewSettingHelper.onDestroy(mBinding.BHCWebView);
        super.onDestroy();
    }

}
