/*
 * Hosts a web page for creating or editing a resident health record and turns the page's script
 * callbacks into activity results and follow-up screens. onCreate reads the page URL and title
 * from the intent extras, pulls pid out of the URL's first query parameter, subscribes to
 * SyncResidentRecordEvent on RxBus, then builds the header and loads the page. loadUrl seeds the
 * WebView cookie store with the stored login cookie plus an accessToken cookie before loading, and
 * the WebViewClient keeps navigation on the app's own host. Page script reaches this activity as
 * "obj"; each exposed method sets RESULT_OK, may post refresh events or open a signing or resident
 * screen, and then finishes. The RxBus subscription lasts until onDestroy disposes it.
 */
package com.elvonia.sq.doctor.activity.health_record;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseWebActivity;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahcookie.ElvoniaCookieStore;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAndroidBug5497Workaround;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.web.BHCWebViewSettingHelper;
import com.ixverel.bhc.health.signList.HealthInformationVo;
import com.ixverel.bhc.health.signList.SignListActivity;
import com.ixverel.bhc.resident.event.ResidentFamilyManageRefreshEvent;
import com.ixverel.bhc.resident.event.ResidentHealthFileRefreshEvent;
import com.ixverel.bhc.resident.event.SyncResidentRecordEvent;
import com.ixverel.bhc.resident.residentDetailLable.ResidentDetailLabelActivity;

import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 建立健康档案
 */

public  class CreateHealthRecordActivity extends BaseWebActivity {
    private static final String TAG = "CreateHealthRecordActivity";
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Resident id taken from the JSON in the URL's first query value; it stays null if that parse
     * fails, and it is read only when opening ResidentDetailLabelActivity.
     */
    private String pid;
    private String title;
    private String url;
    /**
     * Handle of the SyncResidentRecordEvent subscription, set when RxBus subscribes and released
     * in onDestroy.
     */
    private Disposable syncResidentRecordEventDisposable;

    /**
     * Without extras the activity finishes and skips view setup and loading, but the RxBus
     * subscription is still made before that early return.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_health_record);
        BHCAndroidBug5497Workaround.assistActivity(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Missing keys fall back to empty strings rather than null.
            url = extras.getString("loading_weburl", "");
            title = extras.getString("activity_title", "");
            try {
                // Takes the text after the first '?', its first '&'-separated pair, and the value
                // after that pair's first '='. It URL-decodes that value and reads pid from the
                // resulting JSON. Example: "page?p=%7B%22pid%22%3A%2212%22%7D&t=1" decodes to
                // {"pid":"12"}, so pid becomes "12". A URL with no query or no '=' throws
                // ArrayIndexOutOfBoundsException, which is logged, and pid stays null.
                String decode = URLDecoder.decode(url.split("\\?")[1].split("&")[0].split("=")[1], "UTF-8");
                JSONObject jsonObject = new JSONObject(decode);
                 this.pid=jsonObject.getString("pid");
            } catch (UnsupportedEncodingException e) {
                ElvoNiaLog.logException(e);
            } catch (JSONException e) {
                ElvoNiaLog.logException(e);
            } catch (ArrayIndexOutOfBoundsException e) {
                ElvoNiaLog.logException(e);
            }


        } else {
            finish();
        }

        registerDataEvent();
        if (extras == null) return;
        initView();
        webLoad(url);

    }


    private void initView() {

        mHeaderView = (ActivityHeaderView) findViewById(R.id.head_record);
        mHeaderView.setTitle(title);
        webView = (WebView) findViewById(R.id.web_add_health_record);
        progressBar = (ProgressBar) findViewById(R.id.personal_web_progress);
        // Only the left header button is handled; it closes the screen without setting a result.
        mHeaderView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... value) {
                switch (component) {
                    case LEFT:
                        finish();
                        break;
                }
            }
        }, true);
    }


    /**
     * Applies base-class WebView defaults, exposes this activity to page script and attaches the
     * chrome client for progress and header. It also installs the navigation filter before cookies
     * are seeded and the page loads.
     */
    private void webLoad(final String url) {
        webViewloadDefaultSettings(webView);
        // Page script calls the @JavascriptInterface methods below through the name "obj".
        webView.addJavascriptInterface(this, "obj");
        setDefaultWebChromeClient(webView,progressBar,mHeaderView,false);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Reaching the record detail page counts as completion: the activity finishes with
                // RESULT_OK instead of showing that page.
                if(url.contains("healthrecords/viewDetail")){
                    setResult(RESULT_OK);
                    finish();
                    return false;
                }
                HttpUrl target = HttpUrl.parse(url);
                HttpUrl own = HttpUrl.parse(UrlManager.getGeneralUrl("/"));
                // Navigation is kept to the host of the app's general base URL. A URL on another
                // host, or one where either side cannot be parsed by HttpUrl, is consumed by
                // returning true and never loaded.
                if (target == null || own == null || !own.host().equals(target.host())) {
                    return true;
                }
                // Same-host URLs are loaded explicitly in this WebView, and true is returned so
                // the system does not also handle them.
                view.loadUrl(url);
                return true;
            }

                @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }

        });
        loadUrl(webView, url);
    }

    /**
     * A SyncResidentRecordEvent posted on RxBus while this screen is alive closes it with
     * RESULT_OK.
     */
    private void registerDataEvent() {
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<SyncResidentRecordEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                syncResidentRecordEventDisposable = d;
            }

            @Override
            public void onReceived(SyncResidentRecordEvent event) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * 添加新的健康档案 - 回调含义差不多
     */
    @JavascriptInterface
    public void addHealthRecord() {
        // Posts the family-manage and health-file refresh events, then closes with RESULT_OK and
        // no data.
        ElvoNiaLog.e("-------------健康档案保存完成--------------","-------------健康档案保存完成----addHealthRecord----------");
        ElvoNiaLog.i(TAG,"--->addHealthRecord()");
        RxBus.getInstance().post(new ResidentFamilyManageRefreshEvent());
        RxBus.getInstance().post(new ResidentHealthFileRefreshEvent());
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 编辑完成
     */
    @JavascriptInterface
    public void editComplete(){
        // Unlike addHealthRecord, this posts no refresh events and only closes with RESULT_OK.
        ElvoNiaLog.i(TAG,"--->editComplete()");
        ElvoNiaLog.e("-------------健康随访editComplete--------------","-------------健康随访editComplete--------------");
        setResult(RESULT_OK);finish();
    }

    /**
     * 保存档案后跳转到健康档案签名的界面
     */
    @JavascriptInterface
    public void saveHealthRecordComplete(final String data){
        ElvoNiaLog.i(TAG,"--->saveHealthRecordComplete(),data:"+data);
        ElvoNiaLog.e("--------健康档案跳转到签名-----saveHealthRecordComplete--------------","-------------健康档案跳转到签名-----saveHealthRecordComplete---------");
        //使用RxBus通过消息机制通知档案列表刷新档案列表.
        RxBus.getInstance().post(new ResidentFamilyManageRefreshEvent());
        RxBus.getInstance().post(new ResidentHealthFileRefreshEvent());
        // data is the page's JSON, parsed with Gson into one HealthInformationVo that is both
        // returned to the caller and handed to SignListActivity.
        HealthInformationVo healthInformationVo = JsonUtils.getGson().fromJson(data, HealthInformationVo.class);
        //给调用者返回数据
        Intent intent=new Intent();
        intent.putExtra("health_sign_information",healthInformationVo);
        setResult(RESULT_OK,intent);

        // signature_list_from is 1 on every signing path in this class.
        Bundle bundle=new Bundle();
        bundle.putSerializable("health_sign_information",healthInformationVo);
        bundle.putInt("signature_list_from", 1);
        //跳转到签名
         goActivity(bundle, SignListActivity.class);
        finish();
    }

    /**
     * 保存随访后跳转到随访签名的签名
     */
    @JavascriptInterface
    public void saveFollowRecordComplete(final String data){
        ElvoNiaLog.i(TAG,"--->saveFollowRecordComplete(),data:"+data);
        ElvoNiaLog.e("-------------健康随访跳转到签名的界面--------------",data);
        // Opens signing like saveHealthRecordComplete, but posts no refresh events and returns
        // RESULT_OK without the record in the result intent.
        HealthInformationVo healthInformationVo = JsonUtils.getGson().fromJson(data, HealthInformationVo.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("health_sign_information",healthInformationVo);
        bundle.putInt("signature_list_from", 1);
        //跳转到签名
        goActivity(bundle, SignListActivity.class);
        setResult(RESULT_OK);finish();
    }


    /**
     * 保存成功后:
     * 1.需要签名时跳转到签名界面.
     * 2.不需要签名但需要同步档案时跳转到ResidentDetailLabelActivity.
     * 3.最后把数据返回给调用者并关闭当前界面.
     * */
    @JavascriptInterface
    public void saveHealthRecordCompleteForSync(final String data){
        ElvoNiaLog.i(TAG,"--->saveHealthRecordCompleteForSync(),data:"+data);
        // Only the health-file refresh event is posted here, not the family-manage one.
        HealthInformationVo healthInformationVo = JsonUtils.getGson().fromJson(data, HealthInformationVo.class);
        RxBus.getInstance().post(new ResidentHealthFileRefreshEvent());
        // Signing takes precedence: with isNeedSign 1 and isNeedSync 1, only SignListActivity
        // opens. When neither is 1, no screen opens and only the result is returned.
        if(healthInformationVo.isNeedSign()==1){
            //跳转到签名
            Bundle bundle=new Bundle();
            bundle.putSerializable("health_sign_information", healthInformationVo);
            bundle.putInt("signature_list_from", 1);
            goActivity(bundle, SignListActivity.class);
        }else if(healthInformationVo.isNeedSync()==1){
            gotoResidentDetailLabelActivity();
        }
        //给调用者返回数据
        Intent intent=new Intent();
        // The parsed record is returned to the caller whichever branch ran.
        intent.putExtra("health_sign_information",healthInformationVo);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Opens the resident label screen for the pid parsed in onCreate, with intent_key_source 2.
     */
    private void gotoResidentDetailLabelActivity() {
        Bundle bundle=new Bundle();
        bundle.putString("pid",this.pid);
        bundle.putInt("intent_key_source",2);
        goActivity(bundle,ResidentDetailLabelActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the RxBus subscription so events posted after the screen is gone no longer
        // reach it.
        RxBus.getInstance().dispose(syncResidentRecordEventDisposable);
    }




    /**
     * Seeds the WebView cookie store for url and then loads it; without a stored login cookie the
     * activity finishes and nothing loads.
     */
    private void loadUrl(WebView webView, String url) {
        BHCWebViewSettingHelper.injectDefaultSetting(this, webView, this);
        CookieSyncManager.createInstance(BHCAppHolder.getApp());
        CookieManager cookieManager = CookieManager.getInstance();
        String session = AccountServiceManager.getInstance().getToken();
        Cookie raw = ElvoniaCookieStore.getInstance().getCookieRaw();
        if (raw == null) {
            finish();
            return;
        }
        // The stored cookie is copied unchanged for the page's URL.
        cookieManager.setCookie(url, raw.toString());
        // A second cookie carries the account token as accessToken. It is scoped to the page host
        // at path "/" and shares the stored cookie's expiry and secure flag.
        Cookie.Builder builder = new Cookie.Builder().name("accessToken").value(session).expiresAt(raw.expiresAt()).
                domain(HttpUrl.parse(url).host()).path("/");
        if (raw.secure()) {
            builder.secure();
        }
        cookieManager.setCookie(url, builder.build().toString());
        // Flushes the cookies before the load so the first request carries them.
        CookieSyncManager.getInstance().sync();
        BHCWebViewSettingHelper.loadUrl(webView, url);
    }


}
