/*
 * Shows a permission-related web page in a BridgeWebView and answers the page's JavaScript bridge
 * calls. onCreate reads the URL, title and layout options from the launching Intent. initViews
 * then loads the remote URL, a bundled asset page or the error layout, depending on network state
 * and isNeedBar. Through registered handlers the page asks for permission states, app and UI
 * configuration, navigation and permission requests. Permission requests share pendingPermissions
 * and permissionCallback across requestPermission(s), onRequestPermissionsResult and
 * onActivityResult, with the system settings screen as a fallback, and onResume pushes refreshed
 * states back to the page.
 */
package com.talriro.wypermitsdk.permit;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talriro.wypermitsdk.R;
import com.talriro.wypermitsdk.core.PermitSdk;
import com.talriro.wypermitsdk.utils.DateUtils;
import com.talriro.wypermitsdk.utils.JsonCodec;
import com.talriro.wypermitsdk.utils.LogUtils2;
import com.talriro.wypermitsdk.utils.NetworkUtils;
import com.talriro.wypermitsdk.utils.PermitListParser;
import com.talriro.wypermitsdk.utils.ToastUtils;
import com.talriro.wypermitsdk.jsbridge.BridgeWebView;
import com.talriro.wypermitsdk.jsbridge.JsCallback;
import com.talriro.wypermitsdk.jsbridge.JsHandler;
import com.talriro.wypermitsdk.jsbridge.WebLoadListener;
import com.talriro.wypermitsdk.permit.bean.PermListItemBean;
import com.talriro.wypermitsdk.permit.ui.LoadingDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity
        extends AppCompatActivity {
    /**
     * Intent extras are read once in onCreate; url is loaded again by reloadPage, and title is
     * applied by initNavBar.
     */
    private String url;
    private String title;
    private String permissionGroupId;

    private RelativeLayout navBar;
    /**
     * Assigned only in initNavBar, so any code that sets its text must run after initNavBar.
     */
    private TextView titleView;
    private ImageView backImage;
    private LinearLayout backButton;
    private BridgeWebView webView;
    private LoadingDialog loadingDialog;
    /**
     * Network state at creation or at the last retry; it decides which branch initViews and
     * reloadPage take.
     */
    private Boolean networkAvailable;
    private String localDefaultPath;
    private boolean isNeedBar;
    private View errorLayout;

    /**
     * Parsed from the last gainPermitState call and reused by refreshAuthList on each resume; it
     * stays null until the page has asked at least once.
     */
    private ArrayList<PermListItemBean> permListItems;

    /**
     * Distinct codes let onRequestPermissionsResult tell a single-permission request from a
     * multi-permission one. The settings screen is also started with the multi code, so its return
     * is handled in onActivityResult.
     */
    private final int singlePermissionRequestCode = 9;
    private final int multiPermissionRequestCode = 10;

    /**
     * Bound to the main looper, so the bitmap fetched on loadBitmap's worker thread is set on the
     * back image from the UI thread. A message with no Bitmap, as after a failed download, falls
     * back to the bundled back icon.
     */
    private Handler imageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof Bitmap) {
                Bitmap bitmap = (Bitmap) msg.obj;
                backImage.setImageBitmap(bitmap);
            } else {
                backImage.setImageResource(R.mipmap.permit_sdk_back_new);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android window features have to be requested
        // before content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_web);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        permissionGroupId = getIntent().getStringExtra("permissionGroupId");
        localDefaultPath = getIntent().getStringExtra("local_default_path");
        isNeedBar = getIntent().getBooleanExtra("is_need_bar", false);
        networkAvailable = NetworkUtils.isNetworkAvailable(this);
        LogUtils2.debug("WebActivity", "----> onCrate activity = " + this.toString());
        LogUtils2.debug("WebActivity", "----> onCreate url = " + url + " title = " + title + " isNeedBar = " + isNeedBar);
        LogUtils2.debug("WebActivity", "----> onCreate permissionGroupId = " + permissionGroupId + " localDefaultPath = " + localDefaultPath);

        initViews();
    }

    /**
     * 初始化界面视图
     */
    private void initViews() {

        errorLayout = findViewById(R.id.include_errlayout_WebActivity);
        webView = (BridgeWebView) findViewById(R.id.wypermit_webView);
        navBar = findViewById(R.id.wypermit_rlBar);
        backImage = findViewById(R.id.wypermit_ivBack);
        backButton = findViewById(R.id.wypermit_ll_back);

        // Both run before any load, so the retry button, the JavaScript handlers and the loading
        // dialog exist when the first page events arrive.
        initErrorView();
        initWebView();

        // Online, the remote URL is loaded and the bar is shown only when isNeedBar is set.
        // Offline, the bar is always set up, because the branches below need titleView. With
        // isNeedBar, a bundled asset page is loaded if localDefaultPath is given; otherwise the
        // error layout is shown.
        if (networkAvailable) {
            if (isNeedBar) {
                initNavBar();
            } else {
                navBar.setVisibility(View.GONE);
            }
            webView.loadUrl(url);
        } else {
            initNavBar();
            if (isNeedBar) {
                if (TextUtils.isEmpty(localDefaultPath)) {
                    webView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                } else {
                    String localUrl = "file:///android_asset/" + localDefaultPath;
                    webView.loadUrl(localUrl);
                }
            } else {
                webView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                // titleView is non-null here only because initNavBar ran at the top of this
                // offline branch.
                titleView.setText("加载失败");
            }
        }

    }

    /**
     * Downloads the back-button image on a new thread and always posts exactly one message to
     * imageHandler. The message carries the decoded Bitmap on success. It carries nothing after an
     * IOException, or a null bitmap when decodeStream cannot decode the data, and both cases fall
     * back to the bundled icon.
     */
    private void loadBitmap(final String imageUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                HttpURLConnection urlConn = null;
                try {
                    URL url = new URL(imageUrl);
                    urlConn = (HttpURLConnection) url.openConnection();
                    urlConn.setDoInput(true);
                    urlConn.connect();
                    InputStream in = urlConn.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    msg.obj = bitmap;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Disconnects whether or not reading failed; the message is still sent
                    // afterwards so the handler can apply its fallback.
                    if (urlConn != null) urlConn.disconnect();
                }
                imageHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 标题按钮，返回按钮
     */
    private void initNavBar() {

        // Also runs again from reloadPage. Each run re-applies the listener, title, styling and
        // back image to the same views, and starts another image download when an image URL is
        // configured.
        navBar.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(new BackClickListener(this));
        titleView = findViewById(R.id.wypermit_tvTitle);
        // An empty or null title leaves titleView's current text unchanged.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        String navBarTitleFont = PermitSdk.getInstance().getConfig().getNavBarTitleFont(); //标题文字大小，单位 sp
        if (!TextUtils.isEmpty(navBarTitleFont)) {
            // Takes the first run of digits as the size in sp: 18sp gives 18 and 1.5 gives 1. A
            // value with no digits leaves the size unchanged, and a digit run too long for a long
            // makes Long.valueOf throw NumberFormatException.
            String patternStr = "\\d+";
            Pattern pattern = Pattern.compile(patternStr);
            Matcher matcher = pattern.matcher(navBarTitleFont);
            if (matcher.find()) {
                titleView.setTextSize(Long.valueOf(matcher.group()));
            }
        }

        String navBarTitleColor = PermitSdk.getInstance().getConfig().getNavBarTitleColor(); //标题文字颜色
        if (!TextUtils.isEmpty(navBarTitleColor)) {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException for a string it cannot parse; the same holds for the
            // background colour below.
            titleView.setTextColor(Color.parseColor(navBarTitleColor));
        }

        String navBarBgColor = PermitSdk.getInstance().getConfig().getNavBarBgColor(); //导航栏背景颜色
        if (!TextUtils.isEmpty(navBarBgColor)) {
            navBar.setBackgroundColor(Color.parseColor(navBarBgColor));
        }

        String navBarBackImageUrl = PermitSdk.getInstance().getConfig().getNavBarBackImageUrl(); //返回按钮图片的url地址
        // With a URL, the bundled icon is set later by imageHandler only if the download fails;
        // without one, it is set right away.
        if (!TextUtils.isEmpty(navBarBackImageUrl)) {
            loadBitmap(navBarBackImageUrl);
        } else {
            backImage.setImageResource(R.mipmap.permit_sdk_back_new);
        }

    }

    /**
     * Filled by checkPermissions with the permissions not yet granted and cleared at the start of
     * every call.
     */
    private List<String> deniedPermissions = new ArrayList<>();

    /**
     * Returns true when every permission is granted; in that case pendingPermissions is left as
     * the full input array. Otherwise it narrows pendingPermissions to the denied ones, so later
     * requests and checks cover only those. For example, given CAMERA and RECORD_AUDIO with CAMERA
     * already granted, pendingPermissions becomes just RECORD_AUDIO and the result is false.
     */
    private boolean checkPermissions(String[] permissions) {
        deniedPermissions.clear();
        this.pendingPermissions = permissions;
        for (int i = 0; i < permissions.length; ++i) {
            if (ContextCompat.checkSelfPermission(this, permissions[i])
                    != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }

        if (deniedPermissions.size() == 0) {
            return true;
        } else {
            this.pendingPermissions = new String[deniedPermissions.size()];
            for (int i = 0; i < deniedPermissions.size(); ++i) {
                this.pendingPermissions[i] = deniedPermissions.get(i);
            }
            return false;
        }
    }

    /**
     * Only one request is tracked at a time: each requestPermission or requestPermissions call
     * replaces both the pending list and the callback.
     */
    private String[] pendingPermissions;
    private PermissionCallback permissionCallback;

    /**
     * Returns false as soon as any pending permission reports no rationale, for example after the
     * user chose not to be asked again. It returns true only when every one still allows a
     * rationale.
     */
    private boolean shouldShowRationale(String[] permissions) {
        for (int i = 0; i < permissions.length; ++i) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, pendingPermissions[i])) {
                return false;
            }
        }

        return true;
    }

    /**
     * Decided from grantResults alone: any entry other than PERMISSION_GRANTED makes the result
     * false. An empty array gives true, which is why the caller also checks the length.
     */
    private boolean allGranted(String[] permissions, int[] grantResults) {
        boolean allGranted = true;
        for (int i = 0; i < grantResults.length; ++i) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        return allGranted;
    }

    /**
     * Handlers are registered before any loadUrl call, so they exist by the time the first page
     * runs its scripts.
     */
    private void initWebView() {
        registerJsHandlers();
        loadingDialog = new LoadingDialog(this);
        // setMixedContentMode exists from API 21. Compatibility mode lets a secure page load some
        // insecure sub-resources, such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebLoadListener(new WebLoadListener() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String pageUrl) {
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String pageUrl) {
                // Page events can arrive after finish has begun, so the dialog is not shown on a
                // finishing activity.
                if (isFinishing()) return;
                if (loadingDialog != null) loadingDialog.show();
                // A successful reload after an error brings the web view back, since onPageError
                // hid it.
                if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
                    errorLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                if (loadingDialog != null) {
                    if (!isFinishing())
                        loadingDialog.dismiss();
                }
            }

            @Override
            public void onPageError(WebView view, String pageUrl) {
                // Swaps the web view for the error layout, whose retry button leads to reloadPage.
                if (isFinishing()) return;
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                webView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        });
        // Returning true consumes the long press, so the web view's own long-press handling, such
        // as text selection, does not run.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
    }

    private void initErrorView() {
        ImageView imageView = findViewById(R.id.wypermit_iv_err);
        imageView.setImageResource(R.mipmap.err_1);

        TextView topTV = findViewById(R.id.wypermit_tv_tip1_err);
        topTV.setText(R.string.wypermit_err_tip1);

        TextView bottomTV = findViewById(R.id.wypermit_tv_tip2_err);
        bottomTV.setText(R.string.wypermit_err_tip2);

        Button retryBtn = findViewById(R.id.wypermit_btn_err);
        retryBtn.setText(R.string.wypermit_err_btn);
        retryBtn.setOnClickListener(new RetryClickListener(this));
    }

    /**
     * Re-reads network state. When online, it redoes the bar setup and loads the remote URL again,
     * and onPageStarted then hides the error layout. When offline, it only shows a toast and
     * leaves the error layout in place; it does not fall back to localDefaultPath.
     */
    final void reloadPage() {
        networkAvailable = NetworkUtils.isNetworkAvailable(this);
        if (networkAvailable) {
            if (isNeedBar) {
                initNavBar();
            } else {
                navBar.setVisibility(View.GONE);
            }
            webView.loadUrl(url);
        } else {
            ToastUtils.show(this, R.string.wypermit_err_tip1);
        }
    }

    /**
     * Each name is what the page calls, and replies go back through the JsCallback passed with
     * that call.
     */
    private void registerJsHandlers() {
        webView.registerHandler("gainPermitState", new JsHandler() {
            @Override
            public void handle(String data, JsCallback js) {
                LogUtils2.debug("WebActivity", "----> gainPermitState data = " + data);
                // Empty data gets no reply. Otherwise the parsed list is kept in permListItems for
                // refreshAuthList, and the reply is the current permission states as text.
                if (!TextUtils.isEmpty(data)) {
                    permListItems = PermitListParser.parse(data);
                    js.onCallBack((PermitListParser.toPermitStates(WebActivity.this, permListItems)).toString());
                }
            }
        });

        webView.registerHandler("gainAppConfig", new JsHandler() {
            @Override
            public void handle(String data, JsCallback js) {
                // Replies only when the web view's current URL passes PermitSdk.isPermitPage;
                // otherwise the call returns with no reply at all.
                if (!PermitSdk.getInstance().isPermitPage(webView.getUrl())) return;
                HashMap<String, Object> appConfig = new HashMap<>();
                appConfig.put("house", PermitSdk.getInstance().getAppKey());
                appConfig.put("door", PermitSdk.getInstance().getAppSecret());
                appConfig.put("apartment", PermitSdk.getInstance().getClientId());
                appConfig.put("clientType", PermitSdk.getInstance().getPlatform());
                appConfig.put("floor", PermitSdk.getInstance().getClientVersion());
                appConfig.put("permitVersion", PermitSdk.getInstance().getSdkVersion());
                appConfig.put("packageName", PermitSdk.getInstance().getPackageName());

                // Sent as a string, so this JSON field is text whatever type getLocalReleaseTime
                // returns.
                appConfig.put("localReleaseTime", String.valueOf(DateUtils.getLocalReleaseTime(PermitSdk.getInstance().getApplication())));

                String jsonData = new JSONObject(appConfig).toString();
                // 只记录字段名，不输出配置值
                Log.e("WebActivity", " gainAppConfig 入参 >>> " + appConfig.keySet());
                // The JSON text passes through JsonCodec.encode before reaching the page, unlike
                // gainUIConfig, which replies with plain JSON.
                js.onCallBack(JsonCodec.encode(jsonData));
            }
        });

        webView.registerHandler("gainUIConfig", new JsHandler() {
            @Override
            public void handle(String data, JsCallback js) {
                // Replies with the same four nav-bar settings that initNavBar applies, as plain
                // JSON, whatever data holds.
                HashMap<String, String> uiConfig = new HashMap<>();
                uiConfig.put("navBarBgColor", PermitSdk.getInstance().getConfig().getNavBarBgColor());
                uiConfig.put("navBarTitleColor", PermitSdk.getInstance().getConfig().getNavBarTitleColor());
                uiConfig.put("navBarTitleFont", PermitSdk.getInstance().getConfig().getNavBarTitleFont());
                uiConfig.put("navBarBackImageUrl", PermitSdk.getInstance().getConfig().getNavBarBackImageUrl());
                String jsonData = new JSONObject(uiConfig).toString();
                Log.e("WebActivity", " gainUIConfig 入参 >>> " + jsonData);
                js.onCallBack(jsonData);
            }
        });

        webView.registerHandler("exit", new JsHandler() {
            @Override
            public void handle(String data, JsCallback js) {
                LogUtils2.debug("WebActivity", "----> exit");
                // Steps back through the web view's history first, and finishes the activity only
                // when there is nothing to go back to.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        webView.registerHandler("launchLiveAuth", new JsHandler() {
            @Override
            public void handle(String data, JsCallback js) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name", "哈哈哈");
                    js.onCallBack(jsonObject.toString());
                } catch (JSONException e) {
                }
            }
        });

        /**
         * data = "title":"隐私说明标题","url":"隐私说明页url"
         */
        webView.registerHandler("jumpToPrivacyDetialPage", new JsHandler() {
            @Override
            public void handle(String data, JsCallback js) {
                Log.e("WebActivity", " jumpToPrivacyDetialPage 入参 data >>> " + data);
                try {
                    // Empty or malformed data is dropped without a reply. Missing keys become
                    // empty strings through optString, and then PermitSdk.openWebPage opens the
                    // new page.
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jsonObject = new JSONObject(data);
                        String title = jsonObject.optString("title");
                        String path = jsonObject.optString("url");
                        PermitSdk.getInstance().openWebPage(WebActivity.this, path, title, null, true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        /**
         * data = {"keyList":"key,key"}
         */
        webView.registerHandler("jumpToPermitSetting", new JsHandler() {
            @Override
            public void handle(String data, JsCallback js) {
                LogUtils2.debug("WebActivity", "---- jumpToPermitSetting data = " + data);
                try {
                    // A missing or malformed keyList gets the failure text at once. A keyList of
                    // a,b calls requestPermissions with both keys, and a single key calls
                    // requestPermission. A lone comma splits to an empty array, so no request is
                    // made and no reply is sent.
                    JSONObject jsonObject = new JSONObject(data);
                    String key = jsonObject.getString("keyList");
                    String[] keys = key.split(",");
                    // Stored in permissionCallback and answered later from
                    // onRequestPermissionsResult or onActivityResult, possibly after a trip to the
                    // settings screen.
                    PermissionCallback permissionResult = new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            js.onCallBack("权限请求成功");
                        }

                        @Override
                        public void onDenied() {
                            js.onCallBack("权限请求失败");
                        }
                    };
                    if (keys.length == 1) {
                        requestPermission(keys[0], permissionResult);
                    } else if (keys.length > 1) {
                        requestPermissions(keys, permissionResult);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    js.onCallBack("权限请求失败");
                }
            }
        });
    }

    /**
     * Opens this app's system settings page with multiPermissionRequestCode, so the return is
     * handled by onActivityResult, which re-checks pendingPermissions for single and multiple
     * requests alike.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, multiPermissionRequestCode);
    }

    /**
     * 权限设置/更改后更新 认证列表
     */
    private void refreshAuthList() {
        // Does nothing until gainPermitState has stored a list. It re-computes states for the same
        // items and pushes them to the page's refreshAuthList handler, ignoring the page's reply.
        if (permListItems == null) return;
        String permData = (PermitListParser.toPermitStates(this, permListItems)).toString();
        if (webView != null) {
            webView.callHandler("refreshAuthList", permData, new JsCallback() {
                @Override
                public void onCallBack(String s) {
                }
            });
        }
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * If the permission is denied, the system request dialog opens with the single code. If it is
     * already granted, the settings page opens instead, and onActivityResult re-checks it and
     * reports onGranted or onDenied.
     */
    protected void requestPermission(String permission, PermissionCallback callback) {
        this.permissionCallback = callback;
        this.pendingPermissions = new String[1];
        this.pendingPermissions[0] = permission;

        // checkPermissions leaves pendingPermissions as this one-element array either way.
        if (!checkPermissions(pendingPermissions)) {
            ActivityCompat.requestPermissions(this, pendingPermissions, singlePermissionRequestCode);
        } else {
            openAppSettings();
        }
    }

    protected void requestPermissions(@NonNull String[] permissions, @NonNull PermissionCallback callback) {

        // An empty array returns before the callback is stored, so the caller gets no answer.
        if (permissions.length < 1) return;

        this.pendingPermissions = permissions;
        this.permissionCallback = callback;

        if (checkPermissions(permissions)) { //权限均已授予时，打开设置页面
            openAppSettings();
        } else {
            // checkPermissions has already reduced pendingPermissions to the denied ones, so the
            // dialog asks only for those.
            ActivityCompat.requestPermissions(this, pendingPermissions, multiPermissionRequestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // permissionCallback may be null; then nothing is reported on any path of either flow.
        if (requestCode == singlePermissionRequestCode) {
            //user has allowed this permission
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (permissionCallback == null) return;
                permissionCallback.onGranted();
            } else {
                // user rejected the permission
                boolean neverShowMsg = !ActivityCompat.shouldShowRequestPermissionRationale(this, pendingPermissions[0]);
                if (neverShowMsg) {
                    openAppSettings();
                } else {
                    if (permissionCallback == null) return;
                    permissionCallback.onDenied();
                }
            }
        } else if (requestCode == multiPermissionRequestCode) {
            // An empty grantResults array, which Android returns when the request is interrupted,
            // skips the success path and goes to the rationale check.
            if (grantResults.length > 0 && allGranted(permissions, grantResults)) {
                if (permissionCallback == null) return;
                permissionCallback.onGranted();
                return;
            }

            // When every pending permission still allows a rationale, onDenied is reported;
            // otherwise the settings page opens and onActivityResult decides the outcome.
            if (shouldShowRationale(permissions)) {
                if (permissionCallback == null) return;
                permissionCallback.onDenied();
            } else {
                openAppSettings();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The outcome comes from re-checking pendingPermissions, not from resultCode.
        // checkPermissions narrows the list again, so a later settings round checks only what is
        // still denied.
        if (requestCode == multiPermissionRequestCode) {
            if (this.pendingPermissions != null) {
                boolean isGranted = checkPermissions(pendingPermissions);
                if (isGranted) {
                    if (permissionCallback != null) permissionCallback.onGranted();
                } else {
                    if (permissionCallback != null) permissionCallback.onDenied();
                }
            } else {
                if (permissionCallback != null) permissionCallback.onDenied();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and again on returning from the settings page, so the page's list
        // shows current grants once it has been loaded through gainPermitState.
        refreshAuthList();
    }
}
