/*
 * Shows a patient-facing web page inside this screen and offers two buttons: one invites the
 * patient to fill something out, the other lets the doctor fill out a health record. onCreate
 * reads the intent extras, builds the views, attaches the click listeners, subscribes to
 * SyncResidentRecordEvent and then loads emptyLinkUrl with the stored cookie. The invite button
 * posts a follow-up or a health-record invitation, depending on `from`. The fill-out button asks
 * the server whether face or ID-card verification is needed, then goes through the verification
 * activity to CreateHealthRecordActivity. All three requests share simpleWrapsRequestCallback and
 * are told apart in onSuccess and onError by their flag string.
 */
package com.elvonia.sq.doctor.activity.health_record;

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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.face.FaceOnlineVerifyActivity;
import com.elvonia.sq.doctor.face.IdCardActivity;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahcookie.ElvoniaCookieStore;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ElvoniaStorageUtils;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.utils.BHCWebViewUtils;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.resident.event.SyncResidentRecordEvent;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请患者
 */
public class PatientInviteWebActivity extends BaseFragmentActivity {

    /**
     * webView shows the page from emptyLinkUrl. LLFollow holds the two buttons and is hidden
     * whenever a page starts loading.
     */
    private WebView webView;
    private TextView tvInvite, tvFillOut;
    private LinearLayout LLFollow;
    /**
     * title goes into the header and is passed on to later screens. linkUrl is the form page
     * opened in CreateHealthRecordActivity, and emptyLinkUrl is the page shown here.
     */
    String title, linkUrl, emptyLinkUrl;
    /**
     * pid and fid identify what the invitation requests act on. visitsType is sent to the
     * follow-up invitation and is passed as "id" to the verification screens.
     */
    private String fid, visitsType, pid;
    /**
     * from picks the button labels and the invite action: 1 posts to the follow-up endpoint and 2
     * posts to the health-record endpoint. fromType 2 makes the follow-up invite return to the
     * caller instead of sending a request.
     */
    int from, fromType;
    //invite 患者是否接受 0 未接受邀请 1 已经接受邀请
    private int invited;

    /**
     * Created once in initView and reused for every verification prompt, so each prompt overwrites
     * the message and both buttons.
     */
    private AlertDialog.Builder alertDialog;

    //加载进度框
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_invite_web);
        // The keyboard starts hidden, and the window resizes when the keyboard appears instead of
        // covering the page.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The order matters: initView reads title, from and invited, and webLoad needs both
        // emptyLinkUrl and the views, so the extras are read first.
        getBundleData();
        initView();
        setListener();
        registerDataEvent();
        webLoad(UrlManager.getGeneralUrl(emptyLinkUrl));
    }

    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing string extras default to an empty string. pid alone defaults to "0".
            title = bundle.getString("activity_title", "");
            //不同的页面 处理不同的带数据操作
            from = bundle.getInt("from", 0);
            linkUrl = bundle.getString("linkUrl", "");
            emptyLinkUrl = bundle.getString("emptyLinkUrl", "");
            fid = bundle.getString("fid", "");
            invited = bundle.getInt("invited", 0);
            pid = bundle.getString("pid", "0");
            // These keys are read only when present, so an absent key leaves the field at its Java
            // default: null for visitsType and 0 for fromType.
            if (bundle.containsKey("visitsType"))
                visitsType = bundle.getString("visitsType", "");
            if (bundle.containsKey("fromType"))
                fromType = bundle.getInt("fromType", 0);
            // record_id is read after visitsType, so when both extras are present, record_id is
            // the value that ends up in visitsType.
            if (bundle.containsKey("record_id"))
                visitsType = bundle.getString("record_id", "");
        } else {
            // With no extras at all, the activity asks to close itself.
            finish();
        }
    }

    private void setListener() {
        //邀请别人做
        tvInvite.setOnClickListener(new InviteClickListener());
        //自己填写
        tvFillOut.setOnClickListener(new FillOutClickListener());
    }

    private void initView() {
        alertDialog = new AlertDialog.Builder(this);
        mHeaderView = (ActivityHeaderView) findViewById(R.id.headerview_activity_patient_follow_);
        mHeaderView.setTitle(title);
        webView = findViewById(R.id.patient_follow__web_webview);
        progressBar = findViewById(R.id.patient_follow_web_progress);
        LLFollow = findViewById(R.id.ll_patient_follow);
        tvInvite = findViewById(R.id.tv_patient_follow_invite);
        tvFillOut = findViewById(R.id.tv_patient_follow_fillout);
        // Any `from` other than 1 or 2 keeps the labels defined in the layout.
        if (from == 1) {
            tvInvite.setText(BHCContextCompat.getString(R.string.invite_patient_perfect));
            tvFillOut.setText(BHCContextCompat.getString(R.string.fillOut_patient_perfect));
        } else if (from == 2) {
            tvInvite.setText(BHCContextCompat.getString(R.string.invite_patient_perfect));
            tvFillOut.setText(BHCContextCompat.getString(R.string.create_health_record));
        }
        //是否接受了邀请，1 已接受
        if (invited == 1) {
            tvInvite.setEnabled(false);
            tvInvite.setBackgroundColor(BHCContextCompat.getColor(R.color.transfer_default_gray));
        }
    }

    /**
     * webview点击后的刷新操作
     */
    private void registerDataEvent() {
        // Any SyncResidentRecordEvent posted while this screen is alive closes it with RESULT_OK,
        // so the caller can refresh its data.
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<SyncResidentRecordEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                syncResidentRecordEventDisposable = disposable;
            }

            @Override
            public void onReceived(SyncResidentRecordEvent obj) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Assigned in onSubscribe and disposed in onDestroy.
     */
    private Disposable syncResidentRecordEventDisposable;

    /**
     * 载入Web页面
     *
     * @param url
     */
    private void webLoad(String url) {
        // 加入配置
        webViewLoadDefaultSettings(webView);
        // 加入ChromeClient
        setDefaultWebChromeClient(webView, progressBar, mHeaderView, false);
        // 加入clientClient
        webView.setWebViewClient(new WebViewClient() {

            // Each page start shows the progress bar and hides the buttons, and onPageFinished
            // reverses both, so the buttons only appear once a page has finished loading.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                LLFollow.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Whether a link is handled here or left to the WebView is decided entirely by
                // shouldOverrideUrlLoadingPermission.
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
        // The cookie is set before loadUrl so that the very first request for the page already
        // carries it.
        addCookie(url);
        BHCWebViewUtils.removeSystemJsBug(webView);
        // 载入链接
        webView.loadUrl(url);
    }

    /**
     * WebView默认的配置
     *
     * @param view
     */
    protected void webViewLoadDefaultSettings(WebView view) {
        // Pages are always fetched from the network. Separately, the application cache is turned
        // on with a limit of 8388608 bytes, which is 8 × 1024 × 1024, or 8 MB.
        view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 不加载缓存内容
        view.getSettings().setDomStorageEnabled(true);// 设置本地存储生效
        view.getSettings().setAppCacheMaxSize(8388608);// 8M
        String appCachePath = ElvoniaStorageUtils.getDiskCachePath_WebView(app);
        view.getSettings().setAppCachePath(appCachePath);
        view.getSettings().setAllowFileAccess(true);
        view.getSettings().setAppCacheEnabled(true);
        // JavaScript and DOM storage are enabled because the loaded pages need them. Scripts may
        // open windows without a user gesture.
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setDefaultTextEncodingName("UTF-8");
        view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Wide viewport together with overview mode zooms the page out to fit the screen width.
        view.getSettings().setUseWideViewPort(true);
        view.getSettings().setLoadWithOverviewMode(true);
        // 本地存储用户名以及密码
        view.getSettings().setSavePassword(true);
        view.getSettings().setSaveFormData(true);
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        view.requestFocus();
    }

    /**
     * 设置默认的 WebChromeClient
     *
     * @param view           WebView实例
     * @param progressBar    WebView进度条
     * @param headerView     APP头部标题View
     * @param isPageTitleSet 是否设置web页面的标题
     */
    protected void setDefaultWebChromeClient(WebView view, final ProgressBar progressBar,
                                             final ActivityHeaderView headerView,
                                             final boolean isPageTitleSet) {
        // One client handles three things: it feeds load progress to the bar, replaces JavaScript
        // alerts with the app's MessageDialog, and can copy the page title into the header.
        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The null check lets callers pass no progress bar.
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }
            }

            // 覆盖默认的window.alert展示界面
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {

                // Every way out of the dialog settles the JsResult: OK confirms, the other button
                // cancels, and cancelling the dialog also cancels. The script waiting on the alert
                // resumes only after one of these happens.
                final MessageDialog messageDialog = new MessageDialog(PatientInviteWebActivity.this);
                messageDialog.setTitle(com.elvonia.sq.doctor.R.string.reminder);
                messageDialog.setMessage(message);
                messageDialog.setCancelable(true);
                // Touching outside does not close the dialog, so only the buttons or the back key
                // can settle the alert.
                messageDialog.setCanceledOnTouchOutside(false);
                messageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
                    @Override
                    public void onClick(boolean okBtn) {
                        if (okBtn) {
                            result.confirm();
                        } else {
                            result.cancel();
                        }
                    }
                });
                messageDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                messageDialog.show();

                // Returning true tells the WebView that this code shows the alert, so the built-in
                // alert dialog is not shown.
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String titlestr) {
                super.onReceivedTitle(view, titlestr);
                // This screen passes false, so the header keeps the title from the extras even
                // when the page has one of its own.
                if (!TextUtils.isEmpty(view.getTitle()) && isPageTitleSet) {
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
     * 设置cookie
     *
     * @param url
     */
    protected void addCookie(String url) {
        CookieSyncManager.createInstance(app);
        CookieManager cookieManager = CookieManager.getInstance();
        // Session cookies are cleared first. Then the cookie string held by ElvoniaCookieStore is
        // set for the URL and synced, so the WebView sends the app's current session cookie.
        cookieManager.removeSessionCookie();
        cookieManager.setCookie(url, ElvoniaCookieStore.getInstance().getCookie());
        CookieSyncManager.getInstance().sync();
    }

    /**
     * The click is first confirmed in a dialog. The dialog closes before either choice is acted
     * on, and only OK leads to any further action.
     */
    class InviteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (from == 1) {
                final MessageDialog messageDialog = new MessageDialog(PatientInviteWebActivity.this);
                messageDialog.setMessage(com.elvonia.sq.doctor.R.string.invite_follow_paln);
                messageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
                    @Override
                    public void onClick(boolean okBtn) {
                        messageDialog.dismiss();
                        if (okBtn) {
                            //邀请患者做计划
                            if (fromType == 2) {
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
                messageDialog.setMessage(com.elvonia.sq.doctor.R.string.invite_record_paln);
                messageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
                    @Override
                    public void onClick(boolean okBtn) {
                        messageDialog.dismiss();
                        if (okBtn) {
                            //邀请患者填写档案
                            inviteData();
                        }
                    }
                });
                messageDialog.show();
            }
        }
    }

    /**
     * 邀请患者填写问卷
     */
    final void inviteUserFillOutVisits() {
        // The loading dialog stays on screen until onSuccess or onError sees the flag
        // "inviteUserFillOutVisits" and dismisses it.
        showLoadingDialog(BHCContextCompat.getString(R.string.subminting_tip));
        // pid and visitsType are sent as they are. The flag string is what routes the response in
        // onSuccess and onError.
        mCall = OkHttpController.getJsonObjectRequest().post()
                .url(UrlManager.getGeneralUrl("/followup/inviteuserfilloutvisits"))
                .addParams("pid", pid)
                .addParams("visitstype", visitsType)
                .flag("inviteUserFillOutVisits").builder()
                .needDecode(true).enqueue(simpleWrapsRequestCallback);
        addCall(mCall);
    }

    /**
     * 邀请患者填写档案
     */
    final void inviteData() {
        showLoadingDialog(BHCContextCompat.getString(R.string.subminting_tip));
        // fid and pid are each 3DES-encrypted on their own before posting. The response comes back
        // under the flag "inviteUserFillOutRecord".
        mCall = OkHttpController.getJsonObjectRequest().post()
                .url(UrlManager.getGeneralUrl("/healthrecords/inviteUserFillOutRecord"))
                .addParams("fids", Encryption.encrypt3DES(fid))
                .addParams("pids", Encryption.encrypt3DES(pid))
                .flag("inviteUserFillOutRecord").needDecode(true)
                .builder().enqueue(simpleWrapsRequestCallback);
        addCall(mCall);
    }


    class FillOutClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            isCollectionAndAuthority();
        }
    }

    /**
     * 是否需要认证
     */
    final void isCollectionAndAuthority() {
        // pid and createType "1" are packed into one JSON object, and the whole JSON string is
        // 3DES-encrypted into a single "param" value. The answer decides whether verification is
        // needed; a JSONException is only logged.
        showLoadingDialog(BHCContextCompat.getString(com.elvonia.sq.doctor.R.string.subminting_tip));
        try {
            JSONObject re = new JSONObject();
            re.put("pid", pid);
            re.put("createType", "1");
            mCall = OkHttpController.getJsonObjectRequest().post()
                    .url(UrlManager.getGeneralUrl("/facerecognition/isCollectionAndAuthority"))
                    .needDecode(true)
                    .addParams("param", Encryption.encrypt3DES(re.toString()))
                    .flag("isCollectionAndAuthority")
                    .builder().enqueue(simpleWrapsRequestCallback);
            addCall(mCall);
        } catch (JSONException e) {
            ElvoNiaLog.logException(e);
        }
    }

    /**
     * 警告框的提示
     */
    private void alertIdentificaiton(final String message, final int type) {
        // The dialog is built and shown on the UI thread whatever thread calls this method.
        this.runOnUiThread(new Runnable() {
            public void run() {
                alertDialog.setMessage(message)
                        .setPositiveButton("认证", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Bundle bundle = new Bundle();
                                bundle.putString("pid", pid);
                                bundle.putString("createType", "1");
                                bundle.putString("type", from + "");
                                bundle.putString("id", visitsType);
                                // type 2 opens face verification with request 1811, and type 3
                                // opens ID-card verification with request 1810. Each successful
                                // result is turned into the form page in onActivityResult.
                                if (type == 2) {
                                    goActivityForResult(FaceOnlineVerifyActivity.class, 1811, bundle);
                                } else if (type == 3) {
                                    goActivityForResult(IdCardActivity.class, 1810, bundle);
                                }
                            }
                        }).setNegativeButton("暂不认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        bundle.putString("activity_title", title);
                        bundle.putString("loading_weburl", UrlManager.getGeneralUrl(linkUrl));
                        goActivityForResult(CreateHealthRecordActivity.class, 181, bundle);
                    }
                }).show();
            }
        });
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] params, JSONObject response) {
        super.onSuccess(url, flag, params, response);

        JSONObject result;
        // A response without a flag is ignored.
        if (flag == null) return;
        switch (flag) {
            case "inviteUserFillOutRecord":
                // RESULT_OK is set but the screen stays open. The invite button is then disabled
                // so the invitation cannot be sent twice.
                setResult(RESULT_OK);
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(response.optString("msg"));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvInvite.setEnabled(false);
                        tvInvite.setBackgroundColor(BHCContextCompat.getColor(R.color.transfer_default_gray));
                    }
                });
                break;
            case "inviteUserFillOutVisits":
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(response.optString("msg"));
                // The result of a follow-up invitation carries fromType back to the caller. The
                // screen stays open.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvInvite.setEnabled(false);
                        tvInvite.setBackgroundColor(BHCContextCompat.getColor(R.color.transfer_default_gray));
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("fromType", fromType);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                    }
                });
                break;
            case "isCollectionAndAuthority":
                dismissLoadingDialog();
                try {
                    // "data" holds a JSON string that is parsed again. For example, data
                    // {"isCollectionAndAuthority":3} shows the ID-card prompt, 2 shows the face
                    // prompt, and any other number opens the form directly. A missing key or
                    // malformed data falls to the catch, which shows the server's msg or a
                    // fallback message.
                    result = new JSONObject(response.optString("data"));
                    if (result.getInt("isCollectionAndAuthority") == 2) {
                        //根据isCollectionAndAuthority来判断展示哪个框  2人脸识别 3身份证识别
                        alertIdentificaiton("是否认证人脸识别", 2);
                    } else if (result.getInt("isCollectionAndAuthority") == 3) {
                        alertIdentificaiton("是否认证身份证图像", 3);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("activity_title", title);
                        bundle.putString("loading_weburl", UrlManager.getGeneralUrl(linkUrl));
                        goActivityForResult(CreateHealthRecordActivity.class, 181, bundle);
                    }
                } catch (JSONException e) {
                    ElvoNiaLog.logException(e);
                    BHCToastUtils.popUpToast(response.optString("msg", "获取认证信息失败"));
                }
                break;
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] params, RequestException exception) {
        super.onError(url, flag, params, exception);
        // Each known flag dismisses the loading dialog and shows the error message. An unknown
        // flag or a null flag does nothing here.
        if (flag == null) return;
        switch (flag) {
            case "inviteUserFillOutRecord":
                dismissLoadingDialog();
                postToast(exception.getErrorMsg());
                break;
            case "inviteUserFillOutVisits":
                dismissLoadingDialog();
                postToast(exception.getErrorMsg());
                break;
            case "isCollectionAndAuthority":
                dismissLoadingDialog();
                postToast(exception.getErrorMsg());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A child screen that was cancelled leaves this screen unchanged, so the user can choose
        // again.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // The form page finished with RESULT_OK. That result is passed to the caller and this
            // screen closes.
            case 181:
                setResult(RESULT_OK);
                finish();
                break;
            // ID-card verification succeeded, so the form opens with request 181 and its
            // completion will also close this screen.
            case 1810:
                //身份证跳转到填写页面
                Bundle bundle = new Bundle();
                bundle.putString("activity_title", title);
                bundle.putString("loading_weburl", UrlManager.getGeneralUrl(linkUrl));
                goActivityForResult(CreateHealthRecordActivity.class, 181, bundle);
                break;
            // Face verification succeeded, so the form opens the same way as after ID-card
            // verification.
            case 1811:
                //人脸认证跳转到填写页面
                Bundle bundle1 = new Bundle();
                bundle1.putString("activity_title", title);
                bundle1.putString("loading_weburl", UrlManager.getGeneralUrl(linkUrl));
                goActivityForResult(CreateHealthRecordActivity.class, 181, bundle1);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the RxBus subscription so that an event arriving after destruction cannot call
        // setResult or finish on this activity.
        RxBus.getInstance().dispose(syncResidentRecordEventDisposable);
    }
}
