/*
 * Shows a constitution-identification questionnaire in a WebView and stops the user from leaving
 * until the page reports that the answers were submitted. onCreate reads the URL, the title and a
 * force-submit flag from the intent extras, then wires the error view, the header and the WebView,
 * in that order, before loading. The WebViewClient keeps the latest URL in mUrl so that a retry
 * reloads the page the user was on, and it switches to the error view on main-frame errors or on
 * titles that look like errors. The page calls analysisSuccessComplete through the "obj" bridge,
 * which sets mIsAnswerSubmited; the header back button and the hardware back key both go through
 * disposeGoBack, which checks that flag once the WebView history is used up.
 */
package com.elvonia.sq.doctor.activity;

import androidx.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.databinding.ActivityPhysiqueWebBinding;
import com.elvonia.sq.doctor.event.PhySiqueCompletedEvent;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.AndroidBug5497Workaround;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;

import talriro.com.lib_ui.ui.web.CusWebChromeClient;

public class PhysiqueWebActivity extends BaseWebActivity {

    private static final String TAG = "PhysiqueWebActivity";
    private ActivityPhysiqueWebBinding mBinding;
    private String mUrl;
    private String mTitle;
    protected ErrorView errorView;//页面出错视图
    //是否需要强制提交答案
    private boolean mIsNeedSubmited;
    //是否已经提交了答案,来自H5页面js告知移动端的信息
    private boolean mIsAnswerSubmited;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_physique_web);
        AndroidBug5497Workaround.assistActivity(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing extras default to empty strings, and a missing "intent_key_is_need_submited"
            // reads as false, so the give-up dialog then never appears.
            mUrl = bundle.getString("loading_weburl", "");
            mTitle = bundle.getString("activity_title", "");
            mIsNeedSubmited = bundle.getBoolean("intent_key_is_need_submited");
        } else {
            finish();
        }
        //设置点击事件
        setListener();
        //初始化视图
        initView();
        //独立浏览器的加载
        webLoad(mUrl);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        errorView = (ErrorView) findViewById(R.id.error_physique);
        mBinding.mPhysiqueAhv.setTitle(mTitle);
        mBinding.mPhysiqueAhv.setActivity(this);
        // Only the LEFT header component is handled, and it takes the same back path as the
        // hardware back key.
        mBinding.mPhysiqueAhv.setOnHeaderListener((ActivityHeaderView.Component component, String... s) -> {
            switch (component) {
                case LEFT:
                    disposeGoBack();
                    break;
            }
        }, true);
    }

    /**
     * 错误视图界面上的点击事件
     */
    private void setListener() {
        mBinding.errorPhysique.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // 0 表示当前无网络
                if (app.getNetWorkState() == 0) {
                    // Returning here leaves the error view showing, so the user can tap retry
                    // again once connected.
                    return;
                }
                // Shows the content container that showErrirView hid, then reloads mUrl, which
                // holds the last URL seen by the WebViewClient rather than the one from the
                // intent.
                mBinding.flContentView.setVisibility(View.VISIBLE);
                mBinding.errorPhysique.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                mBinding.mPhysiqueWeb.loadUrl(mUrl);
            }
        });
    }

    /**
     * Steps back through the WebView history first, so the give-up check in disposeBack only runs
     * when the page is at its first history entry.
     */
    private void disposeGoBack() {
        if (mBinding.mPhysiqueWeb.canGoBack()) {
            mBinding.mPhysiqueWeb.goBack();
        } else {
            disposeBack();
        }
    }

    /**
     * 独立浏览器的加载
     */
    private void webLoad(String webUrl) {
        //加载框架默认的webviewSettings设置
        webViewloadDefaultSettings(mBinding.mPhysiqueWeb);
        //添加javascript桥梁,本类中的方法要生效必须被JavascriptInterface修饰
        mBinding.mPhysiqueWeb.addJavascriptInterface(this, "obj");
        //框架默认封装的WebChromeClient设置
        setDefaultWebChromeClient(mBinding.mPhysiqueWeb, mBinding.mPhysiqueWebProgress, mBinding.mPhysiqueAhv, true);
        //设置WebViewClient
        mBinding.mPhysiqueWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                ElvoNiaLog.i(TAG, "体质辨识url:" + url + "--->onPageStarted()");
                super.onPageStarted(view, url, favicon);
                // Recording each started URL lets a retry reload the page that failed rather than
                // the initial one.
                mUrl = url;
                mBinding.mPhysiqueWebProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mUrl = url;
                ElvoNiaLog.i(TAG, "体质辨识url:" + url + "--->shouldOverrideUrlLoading()");
                // Returning the superclass result lets the WebView load the URL itself instead of
                // handing it elsewhere.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mBinding.mPhysiqueWebProgress.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                ElvoNiaLog.i(TAG, "--->onReceivedError()");
                // Only main-frame failures switch to the error view, so a failing image or script
                // inside a loaded page is ignored.
                if (request.isForMainFrame()) {
                    showErrirView();
                }
            }
        });

        mBinding.mPhysiqueWeb.setWebChromeClient(new CusWebChromeClient(this, new CusWebChromeClient.OnCusWebChromeClientListener() {
            @Override
            public void onProgressChanged(int newProgress) {

            }

            @Override
            public void onReceivedTitle(String title) {
                // Any title containing "/", the cannot-open text, "404" or "500" is treated as a
                // failed load, so a real page title with any of these would also show the error
                // view.
                if (title.contains("/") || title.contains("网页无法打开") ||
                        title.contains("404") || title.contains("500")) {
                    showErrirView();
                }
            }
        }));

        // Called before loadUrl so that whatever it sets is in place for the first request.
        addCookie(webUrl);
        //加载链接
        mBinding.mPhysiqueWeb.loadUrl(webUrl);
    }

    /**
     * 显示错误视图
     */
    private void showErrirView() {
        mBinding.errorPhysique.setMode(ErrorView.ErrorMode.MODE_NO_NETWORK);
        mBinding.flContentView.setVisibility(View.GONE);
    }

    /**
     * Called by page script through the "obj" bridge, and WebView runs such calls off the main
     * thread, so the title change is posted to the header view when needed. The flag is set before
     * the post, and the RxBus event is sent from the calling thread.
     */
    @JavascriptInterface
    public void analysisSuccessComplete() {
        ElvoNiaLog.i(TAG, "H5告诉移动端:已提交答题");
        mIsAnswerSubmited = true;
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
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key means it never closes the activity directly; leaving always goes
        // through the history and give-up checks.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            disposeGoBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Compares the main Looper with this thread's Looper; a thread without a Looper gets null, so
     * it counts as not main.
     */
    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * 点击返回按钮后触发的事件
     */
    private void disposeBack() {
        // The dialog appears only when submission is required and the page has not reported it
        // yet; otherwise the activity closes at once.
        if (mIsNeedSubmited && !mIsAnswerSubmited) {
            showConfirmGiveUpAnswerDialog();
        } else {
            finish();
        }
    }

    /**
     * 弹框提示是否确定放弃答题
     */
    public void showConfirmGiveUpAnswerDialog() {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTitleType(MessageDialog.MsgTitleType.NOTICE);
        messageDialog.setMessage(R.string.is_give_up_answer);
        messageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
            @Override
            public void onClick(boolean isConfirm) {
                // The dialog is dismissed for both buttons; only confirm finishes, while cancel
                // keeps the user on the questionnaire.
                messageDialog.dismiss();
                if (isConfirm) {
                    finish();
                }
            }
        });
        messageDialog.show();
    }
}
