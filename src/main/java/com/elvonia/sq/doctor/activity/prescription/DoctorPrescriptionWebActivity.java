/*
 * Loads a prescription page in a bridge web view, using the URL and title from the launching
 * bundle, and lets the page's scripts signal back to native code. Both bridge handlers set
 * mIsFinish, and "prescription_go_back" also closes this screen together with
 * DoctorPrescriptionDiagnosticNewActivity. The header's left button and the system back key both
 * go through dealWebViewBack. That method uses mIsFinish to choose between closing the
 * prescription screens, stepping back in the web history, or finishing. The chrome client is kept
 * in a field so activity results can be handed to it.
 */
package com.elvonia.sq.doctor.activity.prescription;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.ixverel.bhc.base.ahbase.ActivityStack;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.web.BHCBaseWebChromeClient;
import com.ixverel.bhc.base.web.js_bridge.BHCBridgeWebViewSettingHelper;
import com.ixverel.bhc.js_bridge.BridgeHandler;
import com.ixverel.bhc.js_bridge.BridgeWebView;
import com.ixverel.bhc.js_bridge.NativeReplyJSCallBack;

public class DoctorPrescriptionWebActivity extends BaseFragmentActivity {
    private BridgeWebView mWebView;
    private ProgressBar mProgressBar;
    private String mTitle, mUrl;
    private ValueCallback<Uri> mUploadFile;
    private boolean mIsFinish; // 当前界面是否关闭
    private BHCBaseWebChromeClient mBaseWebChromeClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 当前界面信息软键盘正常
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_doctor_prescription_web);

        // Without extras, mUrl stays null and webLoad loads no page.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            mUrl = bundle.getString("loading_weburl");
            mTitle = bundle.getString("web_title");
        }

        // initView must run first, because webLoad and setListener use the views it finds.
        initView();
        webLoad();
        setListener();
    }

    @SuppressLint("WrongViewCast")
    private void initView() {
        mHeaderView = findViewById(R.id.doctor_prescription_head_view);
        mWebView = findViewById(R.id.doctor_prescription_web);
        mProgressBar =  findViewById(R.id.doctor_prescription_progress);

        mHeaderView.setTitle(mTitle);
    }


    private void setListener () {
        mWebView.registerHandler("prescription_go_back", new BridgeHandler() {
            @Override
            public void handler(String data, NativeReplyJSCallBack callBackFunction) {
                // Sends the page an empty success reply before closing the screens.
                callBackFunction.onNativeReplyJSSuccess("");
                ElvoNiaLog.e("------goBackRecipe--//处方---","-------监听调用-----");
                mIsFinish = true;


                // Closes this screen and DoctorPrescriptionDiagnosticNewActivity through the
                // shared activity stack.
                ActivityStack.getInstance().finishActivity(DoctorPrescriptionWebActivity.class,
                        DoctorPrescriptionDiagnosticNewActivity.class);
            }
        });

        mWebView.registerHandler("prescription_submit_complete", new BridgeHandler() {
            @Override
            public void handler(String data, NativeReplyJSCallBack callBackFunction) {
                callBackFunction.onNativeReplyJSSuccess("");

                ElvoNiaLog.e("------isBackRecipe--//处方---","-------监听调用-----");

                // Only marks completion. The next back action then closes both prescription
                // screens instead of walking back through web history.
                mIsFinish = true;
            }
        });

        mHeaderView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... params) {
                switch (component) {
                    case LEFT:
                        dealWebViewBack();
                        break;
                }
            }
        }, true);
    }

    /**
     * web加载
     */
    private void webLoad() {
        // 设置默认的Wbe设置
        setDefaultWebChromeClient();
        // With no URL, the web view gets the chrome client but none of the default settings,
        // cookie or page.
        if (mUrl != null) {
            BHCBridgeWebViewSettingHelper.injectDefaultSetting(this, mWebView, mProgressBar);
            BHCBridgeWebViewSettingHelper.injectCookie(mUrl);
            BHCBridgeWebViewSettingHelper.loadUrl(mWebView, mUrl);
        }
    }

    private void setDefaultWebChromeClient() {
        mWebView.setWebChromeClient(mBaseWebChromeClient = new BHCBaseWebChromeClient(this, mProgressBar) {

            @Override
            public void onWebViewReceivedTitle(String title) {
                if (!TextUtils.isEmpty(title)) {
                    // The bundle title stays when the page title is empty or contains a slash.
                    if (!title.contains("/")) {
                        mHeaderView.setTitle(title);
                    }
                }
            }

        });
    }

    /**
     * 处理WebView返回相关操作：WebView为空时关闭Activity；处方已完成时关闭处方相关界面；WebView可后退时后退；否则关闭Activity
     *
     * @return WebView是否已处理返回
     */
    private boolean dealWebViewBack() {
        if (null == mWebView) {
            finish();
            return false;
        } else {
            // mIsFinish wins over web history, so after either bridge signal, back closes the
            // screens rather than returning to earlier pages.
            if (mIsFinish) {
                ActivityStack.getInstance().finishActivity(DoctorPrescriptionWebActivity.class,
                        DoctorPrescriptionDiagnosticNewActivity.class);
                return false;
            } else if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                finish(); // webViwe栈为空关闭Activity;
                return false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the web view before the base class tears down the activity.
        BHCBridgeWebViewSettingHelper.onDestroy(mWebView);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery's answer to the page's file input goes to the chrome client that opened it.
        mBaseWebChromeClient.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Only a step back in web history returns true. Otherwise the default back handling also
        // runs after dealWebViewBack has finished or closed the screens.
        if (!dealWebViewBack()) {
            super.onBackPressed();
        }
    }
}
