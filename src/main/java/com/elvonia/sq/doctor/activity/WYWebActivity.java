/*
 * Shows a web page in a WebView, with a header whose title follows the page. onCreate reads the
 * URL and title from intent extras and wires the header's left button to back handling. Only after
 * the storage-permission request succeeds does it configure the WebView and load the URL.
 * File-chooser requests from the page are kept as pending callbacks and answered in
 * onActivityResult with the first picked path, converted to a Uri. A JavaScript bridge named
 * anhaocontrol lets the page call registration(), which makes back close the activity instead of
 * stepping through history.
 */
package com.elvonia.sq.doctor.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.ixverel.bhc.base.ahnet.utils.ElvoniaStorageUtils;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppUtils;
import com.ixverel.bhc.base.utils.BHCPermissionUtils;
import com.ixverel.bhc.base.utils.BHCUriUtils;
import com.ixverel.bhc.base.utils.BHCWebViewUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

public class WYWebActivity extends BaseFragmentActivity {
    private WebView mWebView;
    private ProgressBar progressBar;
    private String url;
    private String title;
    /**
     * Pending callback from onShowFileChooser, held from the chooser launch until onActivityResult
     * answers it under request code 16 and clears it.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Pending callback from the openFileChooser variants, answered and cleared in onActivityResult
     * under request code 17.
     */
    private ValueCallback<Uri> mUploadFile;
    /**
     * Set from page script through registration(); once true, dealWebViewBack finishes the
     * activity even when history remains.
     */
    private boolean isFinish = false;

    public WebView getWebView() {
        return mWebView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wyweb);
        // When there are no extras, url and title stay null: the header gets a null title and
        // loadUrl skips loading because TextUtils.isEmpty(null) is true.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("loading_weburl");
            title = bundle.getString("web_title");
        }
        initView();
        setListener();
        // Settings, clients and loading all happen inside this callback and only on success, so
        // after a denial the WebView is never configured and stays blank.
        BHCPermissionUtils.requestStoratePermission(this, new BHCPermissionUtils.AbsSimpleRequestPermissionSameGroupCallback() {
            @Override
            public void onRequestPermissionFinish(boolean isSuc) {
                if (isSuc) {
                    loadUrl();
                }
            }
        });
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mHeaderView = (ActivityHeaderView) findViewById(R.id.wy_web_head_view);
        mWebView = (WebView) findViewById(R.id.wy_web);
        progressBar = (ProgressBar) this.findViewById(R.id.wy_web_progress);
        // This is the extra's title; the page title replaces it later whenever the page supplies a
        // non-empty one.
        mHeaderView.setTitle(title);
    }

    /**
     * 设置事件监听器
     */
    private void setListener() {
        // Only the LEFT component is handled and routed to the same back logic as the system back
        // key; other components are ignored.
        mHeaderView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component whichComponent, String... eventSource) {
                switch (whichComponent) {
                    case LEFT:
                        dealWebViewBack();
                        break;
                }
            }
        }, true);
    }

    /**
     * 加载webView的默认设置
     */
    private void webViewloadDefaultSettings() {
        //不使用缓存，开启DOM API
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, i.e. 8 MiB for the application cache.
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String cacheDirPath = ElvoniaStorageUtils.getDiskCachePath_WebView(app);
        mWebView.getSettings().setAppCachePath(cacheDirPath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        //启用JavaScript
        mWebView.getSettings().setJavaScriptEnabled(true);
        //设置编码
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        //支持JavaScript对象打开新的窗口
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //支持自动布局
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //使用宽视口
        mWebView.getSettings().setUseWideViewPort(true);
        //以概览模式加载页面
        mWebView.getSettings().setLoadWithOverviewMode(true);
        //保存表单数据
        mWebView.getSettings().setSavePassword(true);
        mWebView.getSettings().setSaveFormData(true);
        //关闭默认滚动动画
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The app token is appended to the existing agent, giving "<old agent>
        // ElvoNiaFamilyDoctor/<version>"; if the old agent is empty, the result starts with a
        // space.
        String oldAgent = mWebView.getSettings().getUserAgentString();
        mWebView.getSettings().setUserAgentString(TextUtils.isEmpty(oldAgent) ? (" ElvoNiaFamilyDoctor/" + BHCAppUtils.getAppVersion())
                : (oldAgent + " ElvoNiaFamilyDoctor/" + BHCAppUtils.getAppVersion()));
        mWebView.requestFocus();
        //js调用
        mWebView.addJavascriptInterface(this, "anhaocontrol");
    }

    /**
     * 设置默认设置
     */
    private void setDefaultWebChromeClient() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Reads view.getTitle() rather than the title parameter, and an empty title leaves
                // the previous header text in place.
                if (!TextUtils.isEmpty(view.getTitle())) {
                    mHeaderView.setTitle(view.getTitle());
                }
                ElvoNiaLog.e("WeiYiWebFragment", "WebChromeClient -- onReceivedTitle-->onReceivedTitle:" + title);
            }

            // The three variants ignore acceptType and capture, and each launches the picker with
            // request code 17, so the page receives a single Uri or null.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadFile = uploadMsg;
                goGalleryActivityBySingle(17);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadFile = uploadMsg;
                goGalleryActivityBySingle(17);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadFile = uploadMsg;
                goGalleryActivityBySingle(17);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mFilePathCallback = filePathCallback;
                goGalleryActivityBySingle(16);
                return true;
            }
        });
    }

    /**
     * 设置默认设置
     */
    private void setDefaultWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown on every page start and hidden again in onPageFinished.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ElvoNiaLog.e("WeiYiWebFragment", "shouldOverrideUrlLoading -- shouldOverrideUrlLoading-->url:" + url);
                // Only logs the URL and defers to the default, so the WebView itself follows every
                // link.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(view.getTitle())) {
                    mHeaderView.setTitle(view.getTitle());
                }
                ElvoNiaLog.e("WeiYiWebFragment", "WebViewClient -- onPageFinished-->url:" + url);
            }
        });
    }

    private void loadUrl() {
        // Settings and both clients are applied before loadUrl, so the first request already
        // carries the modified user agent and the JS bridge.
        webViewloadDefaultSettings();
        setDefaultWebViewClient();
        setDefaultWebChromeClient();
        if (!TextUtils.isEmpty(url)) {
            BHCWebViewUtils.removeSystemJsBug(mWebView);
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked paths arrive as the string list extra "data" and only the first is used: for
        // ["/sdcard/a.jpg", "/sdcard/b.jpg"] the page gets a one-element array for a.jpg when
        // conversion succeeds.
        if (requestCode == 16) {
            if (mFilePathCallback == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> picPathList = data.getStringArrayListExtra("data");
                String firstUri = picPathList.get(0);
                Uri uri = BHCUriUtils.getUriCompatibleN(this, firstUri);
                if (uri != null) {
                    mFilePathCallback.onReceiveValue(new Uri[]{uri});
                } else {
                    //如果转换失败,这样上传后得到的是空
                    mFilePathCallback.onReceiveValue(new Uri[0]);
                }
            } else {
                // A cancelled pick is still answered with an empty array, so the pending chooser
                // request is completed rather than left open.
                mFilePathCallback.onReceiveValue(new Uri[0]);
            }
            // Cleared so a later result with code 16 returns early instead of calling an already
            // answered callback.
            mFilePathCallback = null;
        } else if (requestCode == 17) {
            if (mUploadFile == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> picStrList = data.getStringArrayListExtra("data");
                Uri uri = BHCUriUtils.getUriCompatibleN(this, picStrList.get(0));
                if (uri != null) {
                    mUploadFile.onReceiveValue(uri);
                } else {
                    //如果转换失败,这样上传后得到的是空
                    mUploadFile.onReceiveValue(null);
                }
            } else {
                mUploadFile.onReceiveValue(null);
            }
            mUploadFile = null;
        }
    }


    /**
     * URL编码（utf-8）
     */
    private String URLEncode(String param) {
        // Returns the empty string when UTF-8 encoding throws; the exception is only logged.
        String result = "";
        try {
            result = URLEncoder.encode(param, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ElvoNiaLog.logException(e);
        }
        return result;
    }

    /**
     * Returns true only when it stepped back in page history; every other branch calls finish()
     * and returns false. The isFinish check precedes canGoBack, so the registration flag overrides
     * remaining history.
     */
    private boolean dealWebViewBack() {
        if (mWebView == null) {
            finish();
            return false;
        } else if (isFinish) {
            finish();
            return false;
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            finish();
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs only when no history step was taken.
        if (!dealWebViewBack()) {
            super.onBackPressed();
        }
    }

    /**
     * Called by page script on a WebView background thread rather than the main thread; it only
     * sets the flag that dealWebViewBack reads on the next back press.
     */
    @JavascriptInterface
    public void registration() {
        isFinish = true;
        ElvoNiaLog.e("------registration--//挂号---", "-------监听调用-----");
    }

    /**
     * Installs a chrome client on the given WebView that shows JavaScript alerts in a
     * MessageDialog and reports progress to the given bar, which may be null.
     */
    protected void setDefaultWebChromeClient(WebView myWeb, final ProgressBar p) {
        /**
         * 初始化WebChromeClient
         */
        myWeb.setWebChromeClient(new WebChromeClient() {

            // 弹出警告框
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Returning true below tells the WebView the alert is handled here, so the
                // JsResult must be confirmed or cancelled: the confirm button confirms, and the
                // other button or a back-key cancel cancels.
                MessageDialog msgDialog = new MessageDialog(WYWebActivity.this);
                msgDialog.setTitle(R.string.reminder);
                msgDialog.setMessage(message);
                msgDialog.setCancelable(true);
                // Outside touches are disabled, so the dialog cannot be dismissed in a way that
                // skips both listeners.
                msgDialog.setCanceledOnTouchOutside(false);
                msgDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {

                    @Override
                    public void onClick(boolean isConfirm) {
                        if (isConfirm) {
                            result.confirm();
                        } else {
                            result.cancel();
                        }
                    }
                });
                msgDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                msgDialog.show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (p != null) {
                    p.setProgress(newProgress);
                }
            }

            @Override
            public void onRequestFocus(WebView view) {
                super.onRequestFocus(view);
            }
        });
    }

    @Override
    protected void onSuccess(String tag, String method, Object[] params, JSONObject objects) {
        // After the base handling, it only writes a log line; no UI or page state changes here.
        super.onSuccess(tag, method, params, objects);
        ElvoNiaLog.e("--药品清单修改info--", "成功了哈哈哈");
    }
}
