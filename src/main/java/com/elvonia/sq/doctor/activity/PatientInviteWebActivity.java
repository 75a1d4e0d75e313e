/*
 * Shows a patient's follow-up or health-record web page in a WebView, with a bar of two buttons
 * under it. One button invites the patient to fill the form in; the other opens a screen where the
 * doctor fills it in. onCreate reads the intent extras before building the views, because the
 * button labels, the click handlers and the invite button's enabled state all depend on from and
 * invited. It then sizes and loads the WebView, setting the session cookie first. Invite requests
 * carry a flag string, and onSuccess and onError switch on that flag to close the loading dialog,
 * show the server message and gray out the invite button; outcomes reach the caller through
 * setResult.
 */
package com.elvonia.sq.doctor.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.ElvoniaResultContants;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.utils.ElvoniaStorageUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONObject;

public class PatientInviteWebActivity extends BaseSocketActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private LinearLayout LLFollow;
    private TextView tvInvite, tvFillOut;

    /**
     * linkUrl is the form page passed to the fill-out screen, while emptyLinkUrl is the page shown
     * here; both are relative paths resolved through getGeneralUrl.
     */
    String linkUrl, emptyLinkUrl, title;
    /**
     * from selects the mode (1 for a follow-up plan, 2 for a health record; other values leave the
     * layout's own labels and make the invite button do nothing). fromType 4 makes the follow-up
     * invite hand data back to the caller instead of posting.
     */
    int from, fromType;
    private String fid;
    /**
     * A value of 1 means the patient was already invited, so the invite button starts disabled and
     * gray.
     */
    private int invited;
    /**
     * This stays null when the extras have no "visitsType" key, because it is only assigned inside
     * the containsKey check.
     */
    private String visitsType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_invite_web);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getBundleData();
        initView();    //初始化 view
        setListener();
        // Only emptyLinkUrl is displayed here; linkUrl is kept for the fill-out screen.
        webLoad(getGeneralUrl(emptyLinkUrl));
        bindMessageService();
    }

    private void getBundleData() {
        // Missing keys fall back to an empty string or 0, so later code compares from, fromType
        // and invited against defaults rather than null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("activity_title", "");
            from = bundle.getInt("from", 0);
            linkUrl = bundle.getString("linkUrl", "");
            emptyLinkUrl = bundle.getString("emptyLinkUrl", "");
            fid = bundle.getString("fid", "");
            invited = bundle.getInt("invited", 0);
            if (bundle.containsKey("visitsType")) {
                visitsType = bundle.getString("visitsType", "");
            }
            if (bundle.containsKey("fromType")) {
                fromType = bundle.getInt("fromType", 0);
            }
        } else {
            finish();
        }
    }


    private void setListener() {
        tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both modes ask for confirmation first, and the dialog is dismissed before acting
                // on either answer.
                if (from == 1) {
                    final MessageDialog messageDialog = new MessageDialog(PatientInviteWebActivity.this);
                    messageDialog.setMessage(R.string.invite_follow_paln);
                    messageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
                        @Override
                        public void onClick(boolean isConfirm) {
                            messageDialog.dismiss();
                            if (isConfirm) {
                                // In mode 1 with fromType 4, no request is sent; title, both URLs
                                // and fromType go back to the caller with RESULT_OK, and this
                                // screen closes.
                                if (fromType == 4) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", title);
                                    bundle.putString("linkUrl", linkUrl);
                                    bundle.putString("emptyLinkUrl", emptyLinkUrl);
                                    bundle.putInt("fromType", fromType);
                                    intent.putExtras(bundle);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    inviteUserFillOutVisits();
                                }
                            }
                        }
                    });
                    messageDialog.show();
                } else if (from == 2) {
                    final MessageDialog messageDialog = new MessageDialog(PatientInviteWebActivity.this);
                    messageDialog.setMessage(R.string.invite_record_paln);
                    messageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
                        @Override
                        public void onClick(boolean isConfirm) {
                            messageDialog.dismiss();
                            if (isConfirm) {
                                // Mode 2 always posts the health-record invite after confirmation.
                                inviteData();
                            }
                        }
                    });
                    messageDialog.show();
                }

            }
        });

        tvFillOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //填写表单
                Bundle bundle = new Bundle();
                bundle.putString("activity_title", title);
                bundle.putString("loading_weburl", getGeneralUrl(linkUrl));
                // The result of this screen comes back in onActivityResult under
                // REQUEST_CONFIRM_HEALTH_RECORD.
                goActivityForResult(CreateHealthRecordActivity.class, ElvoniaResultContants.REQUEST_CONFIRM_HEALTH_RECORD, bundle);

            }
        });
    }


    private void initView() {
        headerView = findViewById(R.id.headerview_activity_patient_follow_);
        headerView.setTitle(title);
        webView = findViewById(R.id.patient_follow__web_webview);
        progressBar = findViewById(R.id.patient_follow_web_progress);
        LLFollow = findViewById(R.id.ll_patient_follow);
        tvInvite = findViewById(R.id.tv_patient_follow_invite);
        tvFillOut = findViewById(R.id.tv_patient_follow_fillout);
        if (from == 1) {
            tvInvite.setText(getString(R.string.invite_patient_perfect));
            tvFillOut.setText(getString(R.string.fillOut_patient_perfect));
        } else if (from == 2) {
            tvInvite.setText(getString(R.string.invite_patient_perfect));
            tvFillOut.setText(getString(R.string.create_health_record));
        }
        // The same gray, disabled look is applied again in onSuccess after a successful invite.
        if (invited == 1) {
            tvInvite.setEnabled(false);
            tvInvite.setBackgroundColor(getResources().getColor(R.color.transfer_default_gray));
        }
        //动态设置webview高度
        int wHeaderView = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int hHeaderView = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Both views are measured with UNSPECIFIED specs so they report their natural height
        // before the first layout pass, when getHeight would still return 0.
        headerView.measure(wHeaderView, hHeaderView);
        int heightHeaderView = headerView.getMeasuredHeight();

        int wtvSend = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int htvSend = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        LLFollow.measure(wtvSend, htvSend);
        int heightTvSend = LLFollow.getMeasuredHeight();

        // The WebView gets whatever vertical space is left, for example a 1920 px screen minus a
        // 150 px button bar, a 140 px header and a 60 px status bar gives 1570 px. The cast below
        // needs the WebView's parent to be a FrameLayout.
        int hRoot = SysUtils.getScreenSize(this)[1] - heightTvSend - heightHeaderView - SysUtils.getStatusBarHeight(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) webView.getLayoutParams();
        layoutParams.height = hRoot;

        webView.setLayoutParams(layoutParams);
    }


    private void webLoad(String webUrl) {
        webViewLoadDefaultSettings(webView);
        setDefaultWebChromeClient(webView, progressBar, headerView, false);
        // The button bar is hidden while a page loads and shown again when it finishes, so the
        // buttons cannot be used against a half-loaded form.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                LLFollow.setVisibility(View.GONE);
            }

            // Link handling, including permission checks, is delegated to
            // shouldOverrideUrlLoadingPermission, whose return value decides whether the WebView
            // loads the URL itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //权限判断、跳转处理
                return shouldOverrideUrlLoadingPermission(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                LLFollow.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }
        });
        // The cookie is set before loadUrl so the first request for the page already carries the
        // session.
        addCookie(webUrl);
        webView.loadUrl(webUrl);
    }

    /**
     * Caching is off for page loads (LOAD_NO_CACHE) while the AppCache is enabled with an 8 MiB
     * limit (8 × 1024 × 1024 = 8,388,608 bytes) in the app's WebView cache directory. JavaScript,
     * DOM storage and file access are enabled for the form pages.
     */
    protected void webViewLoadDefaultSettings(final WebView webView) {
        webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = ElvoniaStorageUtils.getDiskCachePath_WebView(app);
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(true);
        webView.getSettings().setSaveFormData(true);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webView.requestFocus();
    }

    /**
     * @Description <p>WebChromeClient</p>
     * @param webView                   the WebView
     * @param progressBar               the progressbar
     * @param headerView                the headerview, mainly used to set webview's title
     * @param resetTitleAfterReceivedTitle whether the header title is replaced by the page title once received
     */
    protected void setDefaultWebChromeClient(final WebView webView, final ProgressBar progressBar, final ActivityHeaderView headerView,
                                             final boolean resetTitleAfterReceivedTitle) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // progressBar may be null for callers of this helper, so the progress update is
                // guarded.
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                final MessageDialog dlg = new MessageDialog(PatientInviteWebActivity.this);
                dlg.setTitle(R.string.reminder);
                dlg.setMessage(message);
                dlg.setCancelable(true);
                // Outside taps are ignored, but the back key can still cancel the dialog, and that
                // path is resolved by the OnCancelListener.
                dlg.setCanceledOnTouchOutside(false);
                dlg.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
                    @Override
                    public void onClick(boolean isConfirm) {
                        if (isConfirm) {
                            result.confirm();
                        } else {
                            result.cancel();
                        }
                    }
                });
                dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                dlg.show();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // This activity passes false, so the header keeps the title from the intent even
                // after the page reports its own title.
                if (!TextUtils.isEmpty(view.getTitle()) && resetTitleAfterReceivedTitle) {
                    headerView.setTitle(view.getTitle());
                }
            }

            @Override
            public void onRequestFocus(WebView view) {
                super.onRequestFocus(view);
            }
        });
    }


    /**
     * @Description <p>添加cookies，</p>添加完即可请求
     * @param url
     */
    protected void addCookie(String url) {
        // Session cookies are removed before the app's stored cookie is set for this URL, so the
        // page sees only the current session; sync then flushes the store to the WebView.
        CookieSyncManager.createInstance(app);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        cookieManager.setCookie(url, app.getParamManager().getCookie());
        CookieSyncManager.getInstance().sync();
    }

    /***
     * 邀请患者填写随访表单
     */
    final void inviteUserFillOutVisits() {
        // Posts fid and visitsType (null if the key was absent) as plain params; the flag
        // "inviteUserFillOutVisits" routes the reply to the matching branch in onSuccess or
        // onError.
        showLoadingDialog(getString(R.string.subminting_tip));
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/healthfollow/inviteuserfilloutvisits "))
                .addParams("fid", fid)
                .addParams("visitstype", visitsType)
                .flag("inviteUserFillOutVisits")
                .builder()
                .needDecode(true)
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /***
     * 邀请患者完善健康档案
     */
    final void inviteData() {
        showLoadingDialog(getString(R.string.subminting_tip));
        // Unlike the follow-up invite, fid is sent 3DES-encrypted under the plural key "fids".
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/healthrecords/inviteUserFillOutRecord"))
                .addParams("fids", Encryption.encrypt3DES(fid))
                .flag("inviteUserFillOutRecord")
                .needDecode(true)
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }


    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject result) {
        super.onSuccess(url, flag, wraps, result);
        // Replies without a flag belong to no request from this screen and are ignored after the
        // base class has handled them.
        if (flag == null) {
            return;
        }
        switch (flag) {
            case "inviteUserFillOutRecord":
                // The health-record branch sets RESULT_OK with no data, but it does not finish, so
                // the doctor stays on the page with the invite button grayed out.
                setResult(RESULT_OK);
                postDismissDialog(-3);
                ToastUtils.popUpToast(result.optString("msg"));
                // View changes are posted with runOnUiThread so they run on the main thread
                // whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvInvite.setEnabled(false);
                        tvInvite.setBackgroundColor(getResources().getColor(R.color.transfer_default_gray));
                    }
                });
                break;

            case "inviteUserFillOutVisits":
                postDismissDialog(-3);
                ToastUtils.popUpToast(result.optString("msg"));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvInvite.setEnabled(false);
                        tvInvite.setBackgroundColor(getResources().getColor(R.color.transfer_default_gray));
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The follow-up branch returns fromType in the result extras so the caller
                        // can tell which flow completed; setResult runs inside the Runnable here,
                        // unlike the record branch.
                        bundle.putInt("fromType", fromType);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                    }
                });
                break;
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        if (flag == null) {
            return;
        }
        // Both flags handle failure the same way: close the loading dialog and show the error
        // text, leaving the invite button enabled for another try.
        switch (flag) {
            case "inviteUserFillOutRecord":
                postDismissDialog(-3);
                postToast(e.getErrorMsg());
                break;
            case "inviteUserFillOutVisits":
                postDismissDialog(-3);
                postToast(e.getErrorMsg());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from the fill-out screen are ignored, so this page stays
        // open.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ElvoniaResultContants.REQUEST_CONFIRM_HEALTH_RECORD:
                // When the doctor completes the form, success is passed on to this screen's caller
                // and this screen closes.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
