/*
 * Shows a patient's health record. When there is no record it shows an empty section whose create
 * button opens a creation screen; otherwise it loads the record's detail URL into a WebView.
 * Starting values come from the intent extras. After a record is created under request 182, it
 * posts an encrypted record-list request; onSuccess decrypts the reply, and parseData copies it
 * into personalDetail and the URL fields, then switches the sections again. When newCreate is set,
 * both the header back button and the system back key finish with RESULT_OK. Links clicked in the
 * WebView load there only when they point to the API host.
 */
package com.elvonia.sq.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.Attachment;
import com.elvonia.sq.doctor.bean.PersonalFileVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.AndroidBug5497Workaround;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.HttpUrl;

public class PersonalFileWebActivity extends BaseWebActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private boolean newCreate;        //是否已经创建

    private LinearLayout llRecordContent;
    private LinearLayout llEmptyContent;
    private TextView tvCreateNow;
    private TextView tvUp;
    /**
     * 0 means there is no record yet; any other value shows the web record at start.
     */
    private int isHave;
    private int uid;
    private int type;
    private int health_record;
    /**
     * title, addUrl and sign are package-visible because CreateRecordClickListener reads them.
     */
    String title;
    String addUrl;
    private TextView noticeTv;

    private int title_status;
    private String title_copywriter;

    private String detailUrl;

    /**
     * Holds the fields of the last array element that parseData read from the record-list reply.
     */
    private PersonalFileVo personalDetail;
    /**
     * Must equal 1 before a record can be created; it is read from the patientSign extra and
     * defaults to 0.
     */
    int sign;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_file_web);
        AndroidBug5497Workaround.assistActivity(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The extras are read first because initView uses title, the notice text, isHave and
        // detailUrl.
        getBundle();
        initView();
        setListener();
    }

    private void getBundle(){
        // personalDetail is created even when there are no extras, so parseData always has an
        // object to write into.
        personalDetail = new PersonalFileVo();
        Bundle bundle = getIntent().getExtras();
        // With no extras every field keeps its default, so isHave is 0 and the empty section is
        // shown.
        if (bundle != null) {
            health_record = bundle.getInt("health_record");
            sign = bundle.getInt("patientSign", 0);
            title = bundle.getString("title");
            addUrl = bundle.getString("addUrl");
            detailUrl = bundle.getString("detailUrl");

            title_copywriter = bundle.getString("title_copywriter");
            title_status = bundle.getInt("title_status");


            isHave = bundle.getInt("isHave");
            uid = bundle.getInt("uid");
            type = bundle.getInt("type");
        }
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.headerview_activity_web);
        headerView.setTitle(title);

        llRecordContent = (LinearLayout) findViewById(R.id.personal_file_health_record);
        llEmptyContent = (LinearLayout) findViewById(R.id.ll_health_record_empty_sec);
        tvCreateNow = (TextView) findViewById(R.id.tv_health_record_create_now);
        webView = (WebView) findViewById(R.id.personal_web_webview);
        progressBar = (ProgressBar) findViewById(R.id.personal_web_progress);
        noticeTv = (TextView) findViewById(R.id.personal_notice_tv);
        tvUp = (TextView) findViewById(R.id.tv_Up_Photo);

        //显示文案
        noticeTv.setText(title_copywriter);

        // The first choice of section comes from the isHave extra; parseData later makes the same
        // choice from is_has_record.
        if (isHave == 0) {
            llEmptyContent.setVisibility(View.VISIBLE);
            llRecordContent.setVisibility(View.GONE);
        } else {
            llEmptyContent.setVisibility(View.GONE);
            llRecordContent.setVisibility(View.VISIBLE);
            webLoad(detailUrl);
        }


    }

    private void setListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... args) {
                switch (component) {
                    case LEFT:
                        // The header back button and onBackPressed both report RESULT_OK only
                        // after a record was created on this screen, and both finish in either
                        // case.
                        if (newCreate) {
                            setResult(Activity.RESULT_OK);
                        }
                        finish();
                        break;
                }
            }
        }, true);

        tvCreateNow.setOnClickListener(new CreateRecordClickListener(this));

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            // 182 is the request code CreateRecordClickListener starts with. A successful creation
            // sets newCreate and reloads the record list to get the new detail URL.
            case 182:
                newCreate = true;
                requestData();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        if (newCreate) {
            setResult(Activity.RESULT_OK);

        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void requestData() {
        // The record section is shown before the reply arrives; parseData switches back to the
        // empty section if the server reports no record.
        llRecordContent.setVisibility(View.VISIBLE);
        llEmptyContent.setVisibility(View.GONE);
        try {
            // For example, uid 42 and type 1 give {"user":"42","type":"1"}, which is
            // 3DES-encrypted and sent as the single data parameter. The recordList flag routes the
            // reply to onSuccess.
            JSONObject js = new JSONObject();
            js.put("user", String.valueOf(uid));
            js.put("type", String.valueOf(type));
            call = OkHttpController.getJsonObjectRequest()
                    .post()
                    .url(getGeneralUrl("/healthrecords/recordList/"))
                    .flag("recordList")
                    .addParams("data", Encryption.encrypt3DES(js.toString()))
                    .builder()
                    .enqueue(simpleWrapsRequestCallback);
            addCall(call);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void parseData(JSONArray jsonArray) throws JSONException {
        // Each element overwrites the same personalDetail and URL fields, so with two elements
        // only the second one's values remain; an empty array leaves them unchanged.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
            // title_status uses optInt and falls back to 0. The getString and getInt calls throw
            // JSONException on a missing key, which onSuccess reports as an encode error.
            personalDetail.title_status = jsonObject1.optInt("title_status");
            personalDetail.title_copywriter = jsonObject1.getString("title_copywriter");
            personalDetail.health_record = jsonObject1.getInt("health_record");
            personalDetail.title = jsonObject1.getString("title");
            personalDetail.is_has_record = jsonObject1.getInt("is_has_record");
            personalDetail.add_url = jsonObject1.getString("add_url");
            personalDetail.detail_url = jsonObject1.getString("detail_url");
            personalDetail.edit_url = jsonObject1.getString("edit_url");

            title_status = personalDetail.title_status;
            title_copywriter = personalDetail.title_copywriter;
            detailUrl = personalDetail.detail_url;

            JSONArray jsonArray1 = jsonObject1.getJSONArray("attachment");
            // The attachment list is rebuilt for each element, so only the last element's
            // attachments are kept; missing attachment keys fall back to 0 or an empty string.
            personalDetail.attachment = new ArrayList<Attachment>();
            for (int j = 0; j < jsonArray1.length(); j++) {
                JSONObject jsobOjct2 = jsonArray1.getJSONObject(j);
                Attachment attachment = new Attachment();
                attachment.id = jsobOjct2.optInt("id");
                attachment.url = jsobOjct2.optString("url");
                attachment.status = jsobOjct2.optInt("status");
                personalDetail.attachment.add(attachment);
            }
        }

        // The section switch is posted to the UI thread. When a record exists, the WebView is
        // loaded with the detailUrl just parsed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (personalDetail.is_has_record == 0) {
                    llEmptyContent.setVisibility(View.VISIBLE);
                    llRecordContent.setVisibility(View.GONE);
                } else {
                    llEmptyContent.setVisibility(View.GONE);
                    llRecordContent.setVisibility(View.VISIBLE);
                    webLoad(detailUrl);
                }
            }
        });

    }

    @Override
    protected void onSuccess(String url, String flag, Object[] obj, final JSONObject response) {
        super.onSuccess(url, flag, obj, response);
        // Replies without a flag are ignored; the flag set when each request was built selects the
        // branch.
        if (flag == null) {
            return;
        }
        switch (flag) {
            case "recordList":
                try {
                    // Status 1 means the data field holds an encrypted JSON array; any other
                    // status shows the server's msg text as a toast.
                    if (response.getInt("status") == 1) {
                        String userData = Encryption.decrypt3DES(response.getString("data"), "");
                        JSONArray jsonArray = new JSONArray(userData);
                        parseData(jsonArray);
                    } else {
                        postToast(response.optString("msg"));
                    }
                } catch (JSONException e) {
                    // Bad JSON, whether in the reply or in the decrypted data, becomes an
                    // ERROR_ENCODE RequestException that is handled on the UI thread.
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, e.getMessage())));

                }
                break;
            case "clickReport":
                // No action is taken on a clickReport reply.
                break;
        }
    }


    private void submitStatues() {
        // Posts uid and type as plain, unencrypted parameters under the clickReport flag.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/healthrecords/clickReport/"))
                .flag("clickReport")
                .addParams("user", String.valueOf(uid))
                .addParams("type", String.valueOf(type))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * jsInteraction
     */
    @JavascriptInterface
    public void addHealthRecord() {
        // Page scripts reach this through the obj interface added in webLoad. It only sets
        // RESULT_OK and leaves the screen open.
        setResult(RESULT_OK);
    }


    /**
     * 加载网页
     *
     * @param loadurl
     */
    private void webLoad(String loadurl) {
        // Each call reapplies the settings, the clients and the obj interface before loading, so
        // webLoad works both at start and after the record list is reloaded.
        webViewloadDefaultSettings(webView);
        setDefaultWebChromeClient(webView, progressBar, headerView, false);
        webView.addJavascriptInterface(this, "obj");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                HttpUrl target = HttpUrl.parse(url);
                HttpUrl own = HttpUrl.parse(getGeneralUrl("/"));
                // Links are checked against the host of getGeneralUrl("/"). A same-host link loads
                // in this WebView, while a link to another host or an unparseable URL is consumed
                // without loading. Returning true in both cases means the WebView never handles
                // the link itself.
                if (target == null || own == null || !own.host().equals(target.host())) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The progress bar shown in onPageStarted is hidden once the page finishes
                // loading.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }
        });
        // The cookie is set before loadUrl so that the first request for the page carries it.
        addCookie(loadurl);
        webView.loadUrl(loadurl);
    }


}
