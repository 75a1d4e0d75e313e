/*
 * Shows a web page in a bridge WebView and reacts to the page's bridge calls. onCreate reads the
 * address, title, submit requirement and optional pid from the extras. It then registers the retry
 * listener and two bridge handlers, sets up the header, and loads the page with an access-token
 * cookie. When the page reports a submission, mIsAnswerSubmited is set, and that flag decides how
 * back navigation leaves the page and whether a PhySiqueCompletedEvent is posted.
 */
package com.elvonia.sq.doctor.activity.physique;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseWebActivity;
import com.elvonia.sq.doctor.databinding.ActivityPhysiqueWebBinding;
import com.elvonia.sq.doctor.event.PhySiqueCompletedEvent;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.signature_photo.signatureOfSigningRepresentative.SignatureOfSigningRepresentativeActivity;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAndroidBug5497Workaround;
import com.ixverel.bhc.base.utils.BHCNetUtil;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.web.js_bridge.BHCBridgeWebViewSettingHelper;
import com.ixverel.bhc.js_bridge.BridgeHandler;
import com.ixverel.bhc.js_bridge.NativeReplyJSCallBack;

import talriro.com.lib_ui.ui.web.WebViewChromeClient;

@Route(path = "/app/PhysiqueWebActivity")
public class PhysiqueWebActivity extends BaseWebActivity {
    private static final String TAG = "PhysiqueWebActivity";

    /**
     * web地址
     */
    private String mUrl;

    /**
     * 页面标题
     */
    private String mTitle;

    /**用户pid**/
    private String mPid;

    private ActivityPhysiqueWebBinding mBinding;

    /**
     * Set once the page calls physique_analysis_success_complete and never reset; while it is
     * true, back navigation skips WebView history.
     */
    private boolean mIsAnswerSubmited;

    /**
     * When true, leaving before a submission asks for confirmation instead of finishing at once.
     */
    private boolean mIsNeedSubmited;

    protected ErrorView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_physique_web);
        BHCAndroidBug5497Workaround.assistActivity(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras, finish() is only requested; the setup below still runs with mUrl null,
        // so webLoad skips loading.
        if (bundle != null) {
            mUrl = bundle.getString("loading_weburl", "");
            mTitle = bundle.getString("activity_title", "");
            mIsNeedSubmited = bundle.getBoolean("intent_key_is_need_submited");
            // pid is read only when present, so otherwise mPid stays null and the first bridge
            // handler passes null on.
            if (bundle.containsKey("pid")){
                mPid = bundle.getString("pid");
            }
        } else {
            finish();
        }
        // Handlers are registered before webLoad so the bridge can answer the page from its first
        // load.
        setListener();
        initView();
        webLoad(mUrl);
    }

    private void initView() {
        errorView = findViewById(R.id.error_physique);
        mBinding.mPhysiqueAhv.setTitle(mTitle);
        mBinding.mPhysiqueAhv.setActivity(PhysiqueWebActivity.this);
        mBinding.mPhysiqueAhv.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... args) {
                switch (component) {
                    case LEFT:
                        disposeGoBack();
                        break;
                }
            }
        }, true);
    }

    private void setListener() {
        mBinding.errorPhysique.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                int state = BHCNetUtil.getNetworkState(PhysiqueWebActivity.this);
                // A state of 0 from getNetworkState leaves the error view as it is and does not
                // retry.
                if (state == 0) {
                    return;
                }
                mBinding.flContentView.setVisibility(View.VISIBLE);
                mBinding.errorPhysique.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                // Reloads mUrl directly rather than through webLoad, so the cookie injection is
                // not repeated.
                mBinding.mPhysiqueWeb.loadUrl(mUrl);
            }
        });
        mBinding.mPhysiqueWeb.registerHandler("physique_analysis_success_complete", new BridgeHandler() {
            @Override
            public void handler(String data, final NativeReplyJSCallBack js) {
                // The page first gets an empty success reply. Empty data then keeps this screen,
                // retitles it and posts the completion event. A report id such as abc instead
                // opens the signature screen with id abc, from_type 1 and mPid, then finishes this
                // screen without posting the event.
                try {
                    js.onNativeReplyJSSuccess("");
                    ElvoNiaLog.i(TAG, "H5告诉移动端:已提交答题,报告ID" + data);
                    mIsAnswerSubmited = true;
                    if (BHCStringUtils.isNull(data)) {
                        // The bridge may call in off the main thread, so the title is set directly
                        // only on the main looper and is otherwise posted to the header view.
                        if (isMainThread()) {
                            mBinding.mPhysiqueAhv.setTitle(R.string.physique_report);
                        } else {
                            mBinding.mPhysiqueAhv.post(new Runnable() {
                                @Override
                                public void run() {
                                    mBinding.mPhysiqueAhv.setTitle(R.string.physique_report);
                                }
                            });
                        }
                        RxBus.getInstance().post(new PhySiqueCompletedEvent());
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data);
                        bundle.putString("from_type", "1");
                        bundle.putString("pid", mPid);
                        goActivity(bundle, SignatureOfSigningRepresentativeActivity.class);
                        finish();
                    }
                } catch (Exception exception) {
                    js.onNativeReplyJSFail("1", "js传入的参数错误");
                }
            }
        });
        // Unlike the first handler, a non-empty id opens the signature screen with from_type 2 and
        // no pid, keeps this page open and leaves mIsAnswerSubmited unchanged; empty data gets
        // only the reply.
        mBinding.mPhysiqueWeb.registerHandler("physique_get_report_id", new BridgeHandler() {
            @Override
            public void handler(String data, final NativeReplyJSCallBack js) {
                try {
                    js.onNativeReplyJSSuccess("");
                    ElvoNiaLog.i(TAG, "H5告诉移动端:报告ID" + data);
                    if (BHCStringUtils.isNotNull(data)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data);
                        bundle.putString("from_type", "2");
                        goActivity(bundle, SignatureOfSigningRepresentativeActivity.class);
                    }
                } catch (Exception exception) {
                    js.onNativeReplyJSFail("1", "js传入的参数错误");
                }
            }
        });
    }

    /**
     * Back steps through WebView history only until a submission. For example, two pages deep
     * before submitting, back returns to the first page, but after a submission the same press
     * goes to disposeBack.
     */
    private void disposeGoBack(){
        if(mBinding.mPhysiqueWeb.canGoBack() && !mIsAnswerSubmited) {
            mBinding.mPhysiqueWeb.goBack();
        } else {
            disposeBack();
        }
    }

    /**
     * 页面加载
     * @param url
     */
    private void webLoad(String url) {
        // Remote debugging of web content follows the app's debuggable flag, so it is on only in
        // debuggable builds; the API arrived in KitKat, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        //设置WebViewChromeClient
        setDefaultWebChromeClient(mBinding.mPhysiqueWeb, mBinding.mPhysiqueWebProgress, mBinding.mPhysiqueAhv, true);
        //WebChromeClient辅助WebView处理JavaScript的对话框、网站图标、网站标题、进度
        WebViewChromeClient webviewChromeClient = new WebViewChromeClient(PhysiqueWebActivity.this, new WebViewChromeClient.ChromeCallback() {

            @Override
            public void onProgressChanged(int newProgress) {

            }

            @Override
            public void onReceivedTitle(String title) {
                if (!title.contains("/") && !title.contains("网页无法打开") && !title.contains("404") && !title.contains("500")) {

                }
            }
        });
        // setWebChromeClient replaces any chrome client the WebView already had, so this client,
        // whose callbacks have empty bodies, is the one left in place.
        mBinding.mPhysiqueWeb.setWebChromeClient(webviewChromeClient);
        if (url != null){
            BHCBridgeWebViewSettingHelper.injectDefaultSetting(PhysiqueWebActivity.this, mBinding.mPhysiqueWeb, mBinding.mPhysiqueWebProgress);
            // The cookie is injected for url before the load, so the first request already carries
            // it.
            BHCBridgeWebViewSettingHelper.injectCookieAndAccessTokenCookie("accessToken", url);
            BHCBridgeWebViewSettingHelper.loadUrl(mBinding.mPhysiqueWeb, url);
        }
    }

    /**
     * 显示网络错误页面
     */
    private void showErrirView() {
        mBinding.errorPhysique.setMode(ErrorView.ErrorMode.MODE_NO_NETWORK);
        mBinding.flContentView.setVisibility(View.GONE);
    }

    /**
     * The back key is always consumed and takes the same path as the header's left button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                disposeGoBack();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Compares loopers; a thread without a looper gets null from myLooper and so yields false.
     */
    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Example: with mIsNeedSubmited true and no submission yet, back shows the give-up dialog; in
     * every other case a PhySiqueCompletedEvent is posted and the screen finishes.
     */
    private void disposeBack() {
        if(mIsNeedSubmited && !mIsAnswerSubmited){
            showConfirmGiveUpAnswerDialog();
        } else {
            RxBus.getInstance().post(new PhySiqueCompletedEvent());
            finish();
        }
    }

    /**
     * 是否放弃答题
     */
    public void showConfirmGiveUpAnswerDialog() {
        final MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTitleType(MessageDialog.MsgTitleType.NOTICE);
        messageDialog.setMessage(R.string.is_give_up_answer);
        messageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
            @Override
            public void onClick(boolean btnLeft) {
                messageDialog.dismiss();
                if (btnLeft) {
                    finish();
                }
            }
        });
        messageDialog.show();
    }

    @Override
    protected void onDestroy() {
        BHCBridgeWebViewSettingHelper.onDestroy(mBinding.mPhysiqueWeb);
        super.onDestroy();
    }
}
