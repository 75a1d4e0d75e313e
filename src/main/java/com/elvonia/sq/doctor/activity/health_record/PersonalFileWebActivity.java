/*
 * Shows a person's health record: an empty page with a create button when the launch bundle says
 * none exists, otherwise the record's detail page in a WebView that gets the session cookies.
 * Before creating a record, or from the header's right action, it posts a 3DES-encrypted check to
 * the face-recognition service; the returned code leads to a face or ID-card verification prompt
 * or to CreateHealthRecordActivity. Its results (request 182) mark newCreate and re-request the
 * record list. Page script calls back through the "obj" JavaScript bridge, and RxBus events set
 * needReloadWebView, close the screen or start creation. newCreate and needReloadWebView are
 * shared by onActivityResult, onResume and the back handlers, so the caller gets RESULT_OK only
 * after a creation here.
 */
package com.elvonia.sq.doctor.activity.health_record;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.activity.BaseWebActivity;
import com.elvonia.sq.doctor.activity.health_record.bean.Attachment;
import com.elvonia.sq.doctor.activity.health_record.bean.PersonalFileVo;
import com.elvonia.sq.doctor.bizmodule.follow_file.HealthDetailWebActivity;
import com.elvonia.sq.doctor.face.FaceOnlineVerifyActivity;
import com.elvonia.sq.doctor.face.IdCardActivity;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahcookie.ElvoniaCookieStore;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAndroidBug5497Workaround;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.web.BHCWebViewSettingHelper;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.health.event.FollowFaceEvent;
import com.ixverel.bhc.health.event.HealthWebDataEvent;
import com.ixverel.bhc.health.signList.HealthInformationVo;
import com.ixverel.bhc.health.signList.SignListActivity;
import com.ixverel.bhc.resident.event.SyncResidentRecordEvent;
import com.ixverel.bhc.resident.residentDetailLable.ResidentDetailLabelActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * + 未创建 显示健康档案缺失页面
 * + 已创建 显示健康档案详情
 */
public class PersonalFileWebActivity extends BaseWebActivity {

    private static final String TAG = "PersonalFileWebActivity";

    /**
     * Shown when a WebView page starts loading and hidden again when it finishes.
     */
    private ProgressBar progressBar;

    /**
     * "1" when creation starts from the empty page's button, "2" when it starts from the header's
     * right action; the response handler and the dialog read it to choose between the create flow
     * and the certification flow.
     */
    String createType;

    /**
     * Subscriptions taken in registerDataEvent; each one is disposed in onDestroy so the listeners
     * stop reaching this activity's views once it is gone.
     */
    private Disposable signListDataDisposable;
    private Disposable syncResidentRecordEventDisposable;
    private Disposable followFaceDisposable;

    /**
     * 是否需要刷新数据
     */
    private boolean needReloadWebView;

    /**
     * 页面标题
     */
    private String title;
    /**
     * 新增页面url
     */
    private String addUrl;
    /**
     * Record type from the launch bundle, sent as a string in the recordList request.
     */
    private int type;
    /**
     * 是否已创建
     */
    private int isHave;
    /**
     * Sent as the "user" field of the recordList request.
     */
    private int uid;
    /**
     * 是否已认证用户
     */
    private int service_attestation_status;

    private String detailUrl; // 健康档案详情
    /**
     * Written by parseData from the recordList response; getBundle creates it empty, so parseData
     * can fill it without a null check.
     */
    private PersonalFileVo personalDetail;

    private LinearLayout llRecordContent, llEmptyContent;
    private TextView tvHealthRecordCreate, tvCreateNow;
    private WebView webView;

    /**
     * 新建后的数据
     */
    private boolean newCreate;
    /**
     * Replaced by the create screen's result or by the JavaScript callbacks; onResume reads its
     * web URL and title when a reload is pending.
     */
    private HealthInformationVo healthInformationVo;
    /**
     * Sent as "id" in the certification check and passed on to the verification screens.
     */
    private String health_realth_id;
    private String pid;
    /**
     * 是否可以编辑
     */
    public boolean canEdit;
    /**
     * Rebuilt on the UI thread each time alertIdentificaiton shows a dialog, so no earlier message
     * or buttons carry over.
     */
    private AlertDialog.Builder alertDialog;

    /**
     * getBundle must run before initView, which reads isHave, title, canEdit and detailUrl; the
     * RxBus listeners are registered last, once the views they change exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_file_web);
        BHCAndroidBug5497Workaround.assistActivity(this);
        // Keeps the keyboard hidden on entry and resizes the window when it appears, so page
        // inputs stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        getBundle();
        initView();
        setListener();
        registerDataEvent();
    }

    /**
     * 获取传进来的数据
     */
    private void getBundle() {
        // Created before the extras check so personalDetail is non-null even when the activity
        // starts without a bundle.
        personalDetail = new PersonalFileVo();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
            addUrl = bundle.getString("addUrl");
            detailUrl = bundle.getString("detailUrl");
            // Bundle.getInt returns 0 for a missing key, so an absent isHave leads to the empty
            // page.
            isHave = bundle.getInt("isHave");
            uid = bundle.getInt("uid");
            type = bundle.getInt("type");
            service_attestation_status = bundle.getInt("service_attestation_status", 0);
            health_realth_id = bundle.getString("health_realth_id");
            pid = bundle.getString("pid", "");
            // Defaults to true when the key is missing; if there is no bundle at all, the field
            // keeps Java's default of false.
            canEdit = bundle.getBoolean("canEdit", true);
        }
    }

    /**
     * Picks the empty page or the record page from isHave; only the record page loads detailUrl
     * into the WebView at once.
     */
    private void initView() {
        alertDialog = new AlertDialog.Builder(this);
        healthInformationVo = new HealthInformationVo();
        mHeaderView = findViewById(R.id.headerview_activity_web);
        mHeaderView.setTitle(title);
        llRecordContent = (LinearLayout) findViewById(R.id.personal_file_health_record); // 健康档案详情
        llEmptyContent = (LinearLayout) findViewById(R.id.ll_health_record_empty_sec);  // 健康档案缺失页面
        tvHealthRecordCreate = (TextView) findViewById(R.id.tv_health_record_create); // 缺失页面说明信息
        tvCreateNow = (TextView) findViewById(R.id.tv_health_record_create_now);

        webView = (WebView) findViewById(R.id.personal_web_webview);
        progressBar = (ProgressBar) findViewById(R.id.personal_web_progress);

        if (isHave == 0) {
            llEmptyContent.setVisibility(View.VISIBLE);
            llRecordContent.setVisibility(View.GONE);
        } else {
            llEmptyContent.setVisibility(View.GONE);
            llRecordContent.setVisibility(View.VISIBLE);
            //健康档案编辑入口 页面加载健康档案详情
            webLoad(detailUrl);
        }

        //判断是否是认证医生,加载label
        if (service_attestation_status == 1) {
            // For a certified user the right header text is always set, but it is made visible
            // only when editing is allowed.
            if (canEdit) {
                mHeaderView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
            }
            mHeaderView.setText(ActivityHeaderView.Component.RIGHT, "补全认证");
        }
        // Without edit rights the create button is hidden and the empty page explains instead that
        // no record can be created.
        if (!canEdit) {
            tvCreateNow.setVisibility(View.GONE);
            tvHealthRecordCreate.setText(R.string.is_create_health_record_no_create);
        }
    }

    private void setListener() {
        // LEFT closes the screen, returning RESULT_OK only when a record was created here; RIGHT
        // starts the certification check, and needs canEdit like the create button does.
        mHeaderView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... args) {
                switch (component) {
                    case LEFT:
                        if (newCreate) {
                            setResult(RESULT_OK);
                        }
                        finish();
                        break;
                    case RIGHT: {
                        if (!canEdit) {
                            showToast(R.string.main_no_operation_permission);
                            return;
                        }
                        // "2" marks the certification path, which onSuccess and
                        // alertIdentificaiton treat apart from plain creation.
                        createType = "2";
                        isCollectionAndAuthority();
                    }
                    break;
                    default:
                        break;
                }
            }
        }, true); // 头部UI

        //立即创建健康档案
        tvCreateNow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!canEdit) {
                    showToast(R.string.main_no_operation_permission);
                    return;
                }
                // "1" marks the create path: if the server needs no verification, onSuccess opens
                // the create page directly.
                createType = "1";
                isCollectionAndAuthority();
            }
        });
    }

    /**
     * Shows a loading dialog and posts the encrypted pid, createType, type and record id;
     * onSuccess handles the reply under the flag "isCollectionAndAuthority" and dismisses the
     * dialog there.
     */
    final void isCollectionAndAuthority() {

        showLoadingDialog(BHCContextCompat.getString(R.string.subminting_tip));

        try {
            JSONObject json = new JSONObject();
            json.put("pid", pid);
            json.put("createType", createType);
            // The type sent here is always "1", unlike the type field used by requestData.
            json.put("type", "1");
            json.put("id", health_realth_id);

            mCall = OkHttpController.getJsonObjectRequest()
                    .post()
                    .url(UrlManager.getGeneralUrl("/facerecognition/isCollectionAndAuthority"))
                    .needDecode(true)
                    .addParams("param", Encryption.encrypt3DES(json.toString()))
                    .flag("isCollectionAndAuthority")
                    .builder().enqueue(simpleWrapsRequestCallback);
            addCall(mCall);
        } catch (JSONException e) {
            ElvoNiaLog.logException(e);
        }
    }

    /**
     * 网络请求　获取个人档案数据
     */
    private void requestData() {

        // The record area is shown before the reply arrives; parseData switches back to the empty
        // page if the server reports no record.
        llRecordContent.setVisibility(View.VISIBLE);
        llEmptyContent.setVisibility(View.GONE);
        try {
            JSONObject object = new JSONObject();
            // Numbers are sent as strings, and the whole object is 3DES-encrypted into the "data"
            // parameter; the reply is routed by the "recordList" flag.
            object.put("user", String.valueOf(uid));
            object.put("type", String.valueOf(type));
            object.put("pid", pid);

            mCall = OkHttpController.getJsonObjectRequest().post().url(UrlManager.getGeneralUrl("/healthrecords/recordList/"))
                    .flag("recordList").addParams("data", Encryption.encrypt3DES(object.toString())).builder()
                    .enqueue(simpleWrapsRequestCallback);
            addCall(mCall);
        } catch (JSONException e) {
            ElvoNiaLog.logException(e);
        }
    }

    /**
     * 获取个人档案json数据后进行解析
     *
     * @param results
     * @throws JSONException
     */
    public void parseData(JSONArray results) throws JSONException {
        // Every array entry overwrites the same personalDetail and detailUrl, so with several
        // entries the UI uses the last one's values. getString, getInt and getJSONArray throw on
        // missing keys and the exception reaches onSuccess, while the opt calls fall back to 0 or
        // an empty string.
        for (int i = 0; i < results.length(); i++) {
            JSONObject jsonObject = (JSONObject) results.get(i);
            personalDetail.title_status = jsonObject.optInt("title_status");
            personalDetail.title_copywriter = jsonObject.getString("title_copywriter");
            personalDetail.health_realth_id = jsonObject.getString("health_realth_id");
            personalDetail.title = jsonObject.getString("title");
            personalDetail.is_has_record = jsonObject.getInt("is_has_record");
            personalDetail.add_url = jsonObject.getString("add_url");
            personalDetail.detail_url = jsonObject.getString("detail_url");
            personalDetail.edit_url = jsonObject.getString("edit_url");
            personalDetail.canEdit = jsonObject.optString("canEdit");

            detailUrl = personalDetail.detail_url;

            JSONArray attachment = jsonObject.getJSONArray("attachment");
            // A fresh list for each entry, so attachments from an earlier entry are not kept.
            personalDetail.attachment = new ArrayList<Attachment>();
            for (int j = 0; j < attachment.length(); j++) {
                JSONObject object = attachment.getJSONObject(j);
                Attachment attachmentStru = new Attachment();
                attachmentStru.id = object.optInt("id");
                attachmentStru.url = object.optString("url");
                attachmentStru.status = object.optInt("status");
                personalDetail.attachment.add(attachmentStru);
            }
        }
        // View changes are posted with runOnUiThread, so this works whichever thread delivered the
        // response.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The edit right from the server replaces the one from the launch bundle and gates
                // both the header action and the create button.
                canEdit = personalDetail.canEdit();
                if (personalDetail.is_has_record == 0) {
                    llEmptyContent.setVisibility(View.VISIBLE);
                    llRecordContent.setVisibility(View.GONE);
                } else { //有个人档案的时候
                    llEmptyContent.setVisibility(View.GONE);
                    llRecordContent.setVisibility(View.VISIBLE);
                    //健康档案编辑入口 页面加载健康档案详情
                    webLoad(detailUrl);
                }
            }
        });
    }

    /**
     * Dispatches on the request flag; replies with no flag are ignored. A JSONException in the
     * recordList branch is reported through ResponseErrorRunnable with ERROR_ENCODE and the
     * exception's message.
     */
    @Override
    protected void onSuccess(String url, String flag, Object[] params, JSONObject response) {
        super.onSuccess(url, flag, params, response);
        if (flag == null) {
            return;
        }
        JSONArray dataArray;
        JSONObject dataObject;

        try {
            switch (flag) {
                case "recordList":
                    // Status 1 means success; "data" then holds a 3DES-encrypted JSON array
                    // string.
                    if (response.getInt("status") == 1) {
                        String decryptResultData = Encryption.decrypt3DES(response.getString("data"));
                        dataArray = new JSONArray(decryptResultData);
                        // 解析数据
                        parseData(dataArray);
                    } else {
                        postToast(response.optString("msg"));
                    }
                    break;
                case "isCollectionAndAuthority":
                    // Closes the loading dialog opened by isCollectionAndAuthority before any
                    // prompt or screen appears.
                    dismissLoadingDialog();
                    try {
                        // "data" is a JSON string inside the reply; if it is missing, optString
                        // gives an empty string, the parse throws, and the inner catch reports
                        // ERROR_ENCODE.
                        dataObject = new JSONObject(response.optString("data"));
                        // Code 2 asks for face verification and 3 for an ID-card image; any other
                        // code either opens the create page (createType "1") or shows the server's
                        // message with dialog type 1 (createType "2").
                        if (dataObject.getInt("isCollectionAndAuthority") == 2) {
                            alertIdentificaiton("是否认证人脸识别", 2);
                        } else if (dataObject.getInt("isCollectionAndAuthority") == 3) {
                            alertIdentificaiton("是否认证身份证图像", 3);
                        } else {
                            if ("1".equals(createType)) {
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("activity_title", title);
                                bundle1.putString("loading_weburl", addUrl);
                                bundle1.putString("from", "from");

                                // Request 182 makes onActivityResult mark newCreate and reload the
                                // record list.
                                goActivityForResult(CreateHealthRecordActivity.class, 182, bundle1);
                            } else {
                                alertIdentificaiton(response.getString("msg"), 1);
                            }
                        }
                    } catch (JSONException e) {
                        ElvoNiaLog.logException(e);
                        runOnUiThread(new BaseFragmentActivity.ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, BHCContextCompat.getString(R.string.jsonException))));
                    }
                    break;
            }
        } catch (JSONException e) {
            runOnUiThread(new BaseFragmentActivity.ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, e.getMessage())));
        }
    }

    // 弹出框
    private void alertIdentificaiton(String msg, final int type) {
        // On the certification path ("2") a single confirm button opens the face screen for type 2
        // or the ID-card screen for type 3 and finishes this activity in every case, type 1
        // included. On the create path, "认证" starts verification for result 1811 (face) or 1810
        // (ID card), and the negative button skips verification and opens the create page.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                alertDialog = new AlertDialog.Builder(PersonalFileWebActivity.this);
                if ("2".equals(createType)) {
                    alertDialog.setMessage(msg).setPositiveButton("确认", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle bundle = new Bundle();
                            bundle.putString("pid", pid);
                            bundle.putString("createType", createType);
                            bundle.putString("type", "1");
                            bundle.putString("id", health_realth_id);
                            if (type == 2) {
                                goActivity(bundle, FaceOnlineVerifyActivity.class);
                            } else if (type == 3) {
                                goActivity(bundle, IdCardActivity.class);
                            }
                            finish();
                        }
                    }).show();
                } else {
                    alertDialog.setMessage(msg).setPositiveButton("认证", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle bundle = new Bundle();
                            bundle.putString("pid", pid);
                            bundle.putString("createType", createType);
                            if (type == 2) {
                                goActivityForResult(FaceOnlineVerifyActivity.class, 1811, bundle);
                            } else if (type == 3) {
                                goActivityForResult(IdCardActivity.class, 1810, bundle);
                            }

                        }
                    }).setNegativeButton("暂不认证", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("activity_title", title);
                            bundle1.putString("loading_weburl", addUrl);
                            bundle1.putString("from", "from");

                            goActivityForResult(CreateHealthRecordActivity.class, 182, bundle1);
                        }
                    }).show();
                }
            }
        });
    }

    /***
     * 加载H5
     *
     * @param url
     */
    private void webLoad(String url) {
        // Sets up the WebView on each call and registers this activity as "obj", so page script
        // can call the @JavascriptInterface methods below.
        webViewloadDefaultSettings(webView);
        setDefaultWebChromeClient(webView, progressBar, mHeaderView, false);
        webView.addJavascriptInterface(this, "obj");
        webView.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only URLs whose host matches the host of the general base URL are loaded inside
                // the view; unparsable URLs and other hosts return true without loading, so those
                // links do nothing.
                HttpUrl target = HttpUrl.parse(url);
                HttpUrl own = HttpUrl.parse(UrlManager.getGeneralUrl("/"));
                if (target == null || own == null || !own.host().equals(target.host())) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Also closes the loading dialog that onResume shows before a reload.
                dismissLoadingDialog();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }
        });
        // Goes through loadUrl below so the session cookies are set before the request is made.
        loadUrl(webView, url);
        ElvoNiaLog.i(TAG, "健康档案详情页H5:" + url);
    }

    /**
     * 加载这个url
     *
     * @param url
     */
    private void loadUrl(WebView webView, String url) {
        // Copies the stored session cookie into the WebView's cookie store for the URL and adds an
        // accessToken cookie with the same expiry and secure flag, scoped to the URL's host and
        // path "/". With no stored cookie the activity finishes without loading anything.
        BHCWebViewSettingHelper.injectDefaultSetting(this, webView, this);

        // CookieSyncManager.getInstance throws unless createInstance has run first, so this must
        // come before the sync call.
        CookieSyncManager.createInstance(BHCAppHolder.getApp()); // （如果不设置）该方法确保同步对象已创建
        CookieManager cookieManager = CookieManager.getInstance();

        String token = AccountServiceManager.getInstance().getToken();
        Cookie cookie = ElvoniaCookieStore.getInstance().getCookieRaw();
        if (cookie == null) {
            finish();
            return;
        }
        cookieManager.setCookie(url, cookie.toString());
        Cookie.Builder builder = new Cookie.Builder()
                .name("accessToken")
                .value(token)
                .expiresAt(cookie.expiresAt())
                .domain(HttpUrl.parse(url).host())
                .path("/");
        if (cookie.secure()) {
            builder.secure();
        }

        cookieManager.setCookie(url, builder.build().toString());

        // Flushes the cookies so the page request below carries them.
        CookieSyncManager.getInstance().sync(); // 同步cookies

        BHCWebViewSettingHelper.loadUrl(webView, url);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {

            return;
        }
        switch (requestCode) {
            // Passes a success on request 181 straight back to the caller and closes.
            case 181:
                setResult(RESULT_OK);
                finish();
                break;
            // A successful ID-card (1810) or face (1811) verification goes on to the create page
            // with request 182, the same bundle used by the other create paths.
            case 1810:
            case 1811: {
                Bundle bundle1 = new Bundle();
                bundle1.putString("activity_title", title);
                bundle1.putString("loading_weburl", addUrl);
                bundle1.putString("from", "from");

                goActivityForResult(CreateHealthRecordActivity.class, 182, bundle1);
            }
            break;
            // The create screen returned: its HealthInformationVo is kept when present and
            // newCreate is set. If an RxBus HealthWebDataEvent already set needReloadWebView, the
            // list is not re-requested, because onResume, which runs after this, handles that
            // case.
            case 182: {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        healthInformationVo = (HealthInformationVo) bundle.getSerializable("health_sign_information");
                    }
                }
                newCreate = true;
                if (!needReloadWebView) {
                    requestData();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the header's back button: RESULT_OK only after a creation here.
        if (newCreate) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // needReloadWebView is set by HealthWebDataEvent. After a creation here, this opens
        // HealthDetailWebActivity at healthInformationVo's URL and closes this screen; otherwise
        // it reloads the WebView at that URL and clears the flag so the next resume does nothing.
        if (needReloadWebView) {
            if (newCreate) {
                Bundle bundle = new Bundle();
                bundle.putString("loading_weburl", UrlManager.getGeneralUrl(healthInformationVo.getWebUrl()));
                bundle.putString("activity_title", healthInformationVo.getTitle());
                goActivity(bundle, HealthDetailWebActivity.class);
                finish();
            } else {
                showLoadingDialog(R.string.loading_tip);
                webView.reload();
                webView.loadUrl(UrlManager.getGeneralUrl(healthInformationVo.getWebUrl()));
                needReloadWebView = false;
            }
        }
    }

    /**
     * 添加就诊记录成功(H5导终端)
     */
    @JavascriptInterface
    public void addHealthRecord() {
        // JavaScript bridge methods are called on a WebView background thread; this one only sets
        // the result and does not close the screen.
        ElvoNiaLog.i(TAG, "--->addHealthRecord()");
        setResult(RESULT_OK);
    }

    /**
     * 保存健康档案成功(H5导终端)
     *
     * @param data
     */
    @JavascriptInterface
    public void saveHealthRecordComplete(String data) {
        ElvoNiaLog.i(TAG, "--->saveHealthRecordComplete(),data:" + data);
        // Parses the page's JSON with Gson and always opens the signing list with source 1.
        healthInformationVo = JsonUtils.getGson().fromJson(data, HealthInformationVo.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("health_sign_information", healthInformationVo);
        bundle.putInt("signature_list_from", 1);
        goActivity(bundle, SignListActivity.class);
    }

    /**
     * 保存健康档案成功(H5导终端)
     *
     * @param data
     */
    @JavascriptInterface
    public void saveHealthRecordCompleteForSync(String data) {
        ElvoNiaLog.i(TAG, "--->saveHealthRecordCompleteForSync(),data:" + data);
        healthInformationVo = JsonUtils.getGson().fromJson(data, HealthInformationVo.class);

        // isNeedSign 1 opens the signing list, otherwise isNeedSync 1 opens the resident label
        // page; with neither, the object is only stored.
        if (healthInformationVo.isNeedSign() == 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("health_sign_information", healthInformationVo);
            bundle.putInt("signature_list_from", 1);
            goActivity(bundle, SignListActivity.class);
        } else if (healthInformationVo.isNeedSync() == 1) {
            gotoResidentDetailLabelActivity();
        }
    }

    /**
     * 注册RxBus事件
     */
    private void registerDataEvent() {
        // The RxBus method is named subscibe. A HealthWebDataEvent shows the record area and
        // defers the reload to the next onResume.
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<HealthWebDataEvent>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                signListDataDisposable = disposable;
            }

            @Override
            public void onReceived(HealthWebDataEvent event) {
                llEmptyContent.setVisibility(View.GONE);
                llRecordContent.setVisibility(View.VISIBLE);
                needReloadWebView = true;
            }
        });

        // A resident record sync elsewhere returns RESULT_OK and closes this screen.
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<SyncResidentRecordEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                syncResidentRecordEventDisposable = disposable;
            }

            @Override
            public void onReceived(SyncResidentRecordEvent event) {
                setResult(RESULT_OK);
                finish();
            }
        });
        // A face-verification event opens the create page with request 182, as after 1810/1811.
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<FollowFaceEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                followFaceDisposable = disposable;
            }

            @Override
            public void onReceived(FollowFaceEvent event) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("activity_title", title);
                bundle1.putString("loading_weburl", addUrl);
                bundle1.putString("from", "from");

                goActivityForResult(CreateHealthRecordActivity.class, 182, bundle1);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // All three subscriptions are disposed before super.onDestroy so no listener runs on a
        // destroyed activity.
        RxBus.getInstance().dispose(signListDataDisposable);
        RxBus.getInstance().dispose(syncResidentRecordEventDisposable);
        RxBus.getInstance().dispose(followFaceDisposable);
        super.onDestroy();
    }

    /**
     * 跳转居民标签
     */
    private void gotoResidentDetailLabelActivity() {
        // Opens the resident label page for this pid with source 2.
        Bundle bundle = new Bundle();
        bundle.putString("pid", pid);
        bundle.putInt("intent_key_source", 2);
        goActivity(bundle, ResidentDetailLabelActivity.class);
    }
}
