/*
 * Hosts a JavaScript-bridged WebView that either loads the URL passed in the intent or, when
 * "from" is "PrivacyPage", first fetches a page URL and title from an index request and styles the
 * navigation bar. A main-looper handler receives results from background work (back-button bitmap,
 * error, ready-to-load) so that view changes happen on the UI thread. JavaScript handlers let the
 * page read app configuration and permission state, ask for runtime permissions, open another web
 * page, or exit. Permission requests share the permissions, deniedPermissions and
 * permissionCallback fields across the request, result and settings-return callbacks. Load
 * failures swap the WebView for an error view whose retry button calls reloadPage.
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
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talriro.wypermitsdk.R;
import com.talriro.wypermitsdk.core.PermitSdk;
import com.talriro.wypermitsdk.net.ResultCallback;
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
import com.talriro.wypermitsdk.permit.ui.LoadingDialog;
import com.talriro.wypermitsdk.server.request.PermitListRequest;
import com.talriro.wypermitsdk.server.request.WYPermitIndexRequest;
import com.talriro.wypermitsdk.server.response.IndexResponse;
import com.talriro.wypermitsdk.server.response.PermitListResponse;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

public class CommonWebActivity extends AppCompatActivity {

    private BridgeWebView webView;
    /**
     * Request code used both for multi-permission runtime requests and for the app-settings
     * screen, so onActivityResult and onRequestPermissionsResult both branch on it.
     */
    private final int settingsRequestCode = 10;
    /**
     * Request code used only by the single-permission path in requestPermission; its result branch
     * reads only the first grant result.
     */
    private final int permissionRequestCode = 9;
    private View errorView;
    private RelativeLayout navBar;
    private LinearLayout backButton;
    private ImageView backImage;
    private TextView titleView;
    private String title;
    private String url;
    private String from;
    private PermissionCallback permissionCallback;
    /**
     * Cleared and refilled by each checkPermissions call with the permissions not yet granted; no
     * other method reads it.
     */
    private List<String> deniedPermissions = new ArrayList<>();
    /**
     * Current request's permissions; checkPermissions narrows this to the denied subset, so after
     * a check it lists what still needs granting, which the result callbacks then read.
     */
    private String[] permissions;
    private LoadingDialog loadingDialog;
    /**
     * Applies results from other threads on the main thread: what 1 sets the back image (a decoded
     * Bitmap, or the bundled icon when obj is null), 2 shows the error view, 3 styles the nav bar
     * and loads the url set by loadPrivacyPage.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (msg.obj instanceof Bitmap) {
                        Bitmap bitmap = (Bitmap) msg.obj;
                        backImage.setImageBitmap(bitmap);
                    } else {
                        backImage.setImageResource(R.mipmap.permit_sdk_back_new);
                    }
                    break;
                case 2:
                    showLoadError();
                    break;
                case 3:
                    applyNavBarStyle();
                    // url was replaced with the index response's address before message 3 was
                    // sent, so this loads that address rather than the intent extra.
                    webView.loadUrl(url);
                    break;
            }
        }
    };

    /**
     * Outcome of a permission request; handleJumpToPermitSetting turns each method into a string
     * sent back to the page.
     */
    public interface PermissionCallback {
        void onGranted(); // 获取权限

        void onDenied(); // 权限被拒绝
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // has been set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both extras are read before initViews, which chooses what to load from them; a missing
        // extra leaves the field null.
        url = getIntent().getStringExtra("url");
        from = getIntent().getStringExtra("from");
        setContentView(R.layout.activity_common_web);
        LogUtils2.log("PermitWebActivity", "------ onCreate");
        initViews();
    }


    private void initViews() {
        errorView = findViewById(R.id.wypermit_include_common_web_error);
        navBar = findViewById(R.id.wypermit_rl_common_web_bar);
        backButton = findViewById(R.id.wypermit_ll_common_web_back);
        titleView = findViewById(R.id.wypermit_tv_common_web_title);
        backImage = findViewById(R.id.wypermit_iv_common_web_back);
        webView = findViewById(R.id.wypermit_common_web_view);
        initWebView();

        // Offline, nothing is loaded and the error view with its retry button is shown instead.
        if (NetworkUtils.isNetworkAvailable(CommonWebActivity.this)) {
            // PrivacyPage mode fetches its url asynchronously and keeps the nav bar; any other
            // value hides the bar and loads the intent url at once.
            if ("PrivacyPage".equals(from)) {
                loadPrivacyPage();
            } else {
                navBar.setVisibility(View.GONE);
                webView.loadUrl(url);
            }
        } else {
            showLoadError();
        }
    }


    /**
     * Same branching as initViews, called from the retry button; offline it only shows a toast and
     * leaves the error view in place so the user can retry again.
     */
    final void reloadPage() {
        if (NetworkUtils.isNetworkAvailable(CommonWebActivity.this)) {
            if ("PrivacyPage".equals(from)) {
                loadPrivacyPage();
            } else {
                navBar.setVisibility(View.GONE);
                webView.loadUrl(url);
            }
        } else {
            ToastUtils.show(this, R.string.wypermit_err_tip1);
        }
    }


    /**
     * 在子线程中下载返回按钮图片，结果交给 handler 显示
     *
     * @param url 图片地址
     */
    private void loadBitmap(String url) {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                // A new Message per download; if connecting or reading throws an IOException, obj
                // stays null and the handler falls back to the bundled back icon.
                Message msg = new Message();
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    try (InputStream in = conn.getInputStream()) {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        // decodeStream returns null for data that is not an image, which takes the
                        // same fallback path in the handler.
                        msg.obj = bitmap;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // Sent after both success and IOException, so each call ends with the back image
                // being set one way or the other.
                msg.what = 1;
                handler.sendMessage(msg);
            }
        })).start();
    }


    /**
     * 申请权限
     *
     * @param permission 权限
     * @param callback   回调
     */
    protected void requestPermission(String permission,
                                     PermissionCallback callback) {

        permissionCallback = callback;
        // Replaces any earlier request's state; checkPermissions below then narrows permissions to
        // the denied entries.
        permissions = new String[]{permission};
        // A missing permission opens the system dialog under permissionRequestCode; an already
        // granted one leads to the app settings screen, whose return is handled in
        // onActivityResult.
        if (!checkPermissions(permissions)) {
            ActivityCompat.requestPermissions(this, permissions,
                    permissionRequestCode);
        } else {
            openAppSettings();
        }
    }


    /**
     * 申请权限
     *
     * @param permissions 权限列表
     * @param callback    回调
     */
    protected void requestPermissions(@NonNull final String[] permissions,
                                      @NonNull PermissionCallback callback) {
        // An empty array returns without changing any state or calling the callback.
        if (permissions.length < 1) {
            return;
        }

        this.permissions = permissions;
        permissionCallback = callback;
        // Only the denied subset left in this.permissions is requested, and under
        // settingsRequestCode, so results go through the all-granted branch of
        // onRequestPermissionsResult.
        if (!checkPermissions(permissions)) {
            ActivityCompat.requestPermissions(this, this.permissions,
                    settingsRequestCode);
        } else {
            openAppSettings();
        }
    }


    /**
     * 检查权限 判断权限是否已经授权过，如果没有授权，将其存放到一个集合当中
     */
    private boolean checkPermissions(String[] permissions) {
        // Returns true only when every entry is granted; otherwise rewrites this.permissions to
        // the denied entries, e.g. [CAMERA, LOCATION] with only CAMERA granted leaves [LOCATION]
        // and returns false. An empty array returns true.
        deniedPermissions.clear();
        this.permissions = permissions;
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        if (deniedPermissions.size() == 0) {
            return true;
        } else {
            this.permissions = new String[deniedPermissions.size()];
            for (int i = 0; i < deniedPermissions.size(); i++) {
                this.permissions[i] = deniedPermissions.get(i);
            }
            return false;
        }
    }


    /**
     * 打开APP设置
     */
    private void openAppSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI opens this app's own details page; returning from it arrives in
        // onActivityResult under settingsRequestCode.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, settingsRequestCode);
    }


    /**
     * 是否应该在用户拒绝授权的时候，弹出一个解释说明为何要申请这个权限
     *
     * @param permissions the permissions.
     *                    是否应该显示请求权限的理由
     *
     * @return the boolean.
     */
    private boolean shouldShowRationale(String[] permissions) {
        // Returns false as soon as any permission has no rationale to show; true only when the
        // system would show one for each.
        for (int i = 0; i < permissions.length; i++) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, this.permissions[i])) {
                return false;
            }
        }
        return true;
    }


    /**
     * 是否已经授权 判断授权结果是否等于PackageManager.PERMISSION_GRANTED
     *
     * @param permissions  the permissions.
     * @param grantResults the grantResults.
     * @return the boolean.
     */
    private boolean allPermissionsGranted(String[] permissions, int[] grantResults) {
        // Only grantResults is inspected; any non-granted entry makes the result false, and an
        // empty array gives true, which is why the caller also checks length > 0.
        boolean allPermissionsRequested = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allPermissionsRequested = false;
            }
        }
        return allPermissionsRequested;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Back from settings: permissions are checked again because the user may have changed them
        // there, and onGranted fires only if every one is now granted, otherwise onDenied.
        if (requestCode == settingsRequestCode) {
            if ((permissions != null) && (checkPermissions(permissions))) {
                if (permissionCallback != null) {
                    permissionCallback.onGranted();
                }
            } else if (permissionCallback != null) {
                permissionCallback.onDenied();
            }
        } else {
            // Any other request code is left to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Single path: granted gives onGranted; a denial for which the system still offers a
        // rationale gives onDenied; anything else falls through to the settings screen.
        if (requestCode == permissionRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (null != permissionCallback) {
                    permissionCallback.onGranted();
                }
                return;
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, this.permissions[0])) {
                if (null != permissionCallback) {
                    permissionCallback.onDenied();
                }
                return;
            }
        } else if (requestCode == settingsRequestCode) {
            if (grantResults.length > 0 && allPermissionsGranted(permissions, grantResults)) {
                if (null != permissionCallback) {
                    permissionCallback.onGranted();
                }
                return;
            } else if (shouldShowRationale(permissions)) {
                if (null != permissionCallback) {
                    permissionCallback.onDenied();
                }
                return;
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // Reached when neither branch returned, typically a denial with no rationale left; the
        // final result then comes from onActivityResult after the settings screen closes.
        openAppSettings();
    }


    private void initWebView() {

        // Handlers are registered before initViews loads any page, so they exist from the page's
        // first script.
        registerJsHandlers(); // 注册JS的方法

        // One dialog is reused across loads: shown on page start, dismissed on finish or error.
        loadingDialog = new LoadingDialog(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0以上开启混合模式加载
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebLoadListener(new WebLoadListener() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // isFinishing guards against showing or dismissing a dialog while the activity is
                // being closed.
                if (loadingDialog != null && !isFinishing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url) {
                if (isFinishing()) {
                    return;
                }

                if (loadingDialog != null) {
                    loadingDialog.show();
                }

                // A new load starting after an error, such as a retry, swaps the error view back
                // out for the WebView.
                if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
                    errorView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageError(WebView view, String url) {
                if (isFinishing()) {
                    return;
                }

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Page errors hide the WebView and show the error layout, but unlike showLoadError
                // they do not bind its texts or retry button.
                webView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }

        });

        // Consuming long clicks stops the WebView's default long-press behaviour such as text
        // selection.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

    }


    /**
     * 加载隐私协议页面
     */
    private void loadPrivacyPage() {
        // One Message is filled in whichever callback runs and posted to the main-looper handler,
        // which does all the view work.
        final Message msg = new Message();
        WYPermitIndexRequest request = new WYPermitIndexRequest();
        request.execute(new ResultCallback<IndexResponse>() {
            @Override
            public void onSuccess(IndexResponse response) {
                // Code "0" means success: url and title are stored for the handler's what-3 branch
                // to load and display; any other code, or a failure, shows the error view.
                if ("0".equals(response.code)) {
                    msg.what = 3;
                    url = response.url;
                    title = response.title;
                } else {
                    msg.what = 2;
                }
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(Throwable e) {
                msg.what = 2;
                handler.sendMessage(msg);
            }
        });
    }


    /**
     * 显示加载错误的提示
     */
    private void showLoadError() {
        webView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // The nav bar is shown even outside PrivacyPage mode so the error screen still has a back
        // button; the fixed title set next overrides any stored title.
        applyNavBarStyle();
        titleView.setText("加载失败");
        bindErrorView();
    }


    /**
     * 布局导航栏的样式
     */
    private void applyNavBarStyle() {
        navBar.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new CommonWebBackClickListener(this));
        // Fetches the same title view again before styling it.
        titleView = findViewById(R.id.wypermit_tv_common_web_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // 设置标题字体的大小
        String navBarTitleFont = PermitSdk.getInstance().getConfig().getNavBarTitleFont();
        if (!TextUtils.isEmpty(navBarTitleFont)) {
            // Uses the first run of digits in the configured font string, e.g. "18px" gives 18,
            // applied as sp; a string without digits leaves the size unchanged.
            Pattern pattern = Pattern.compile("\\d+");
            Matcher m = pattern.matcher(navBarTitleFont);
            if (m.find()) {
                titleView.setTextSize(Long.valueOf(m.group()));
            }
        }
        // 字体颜色
        String navBarTitleColor = PermitSdk.getInstance().getConfig().getNavBarTitleColor();
        if (!TextUtils.isEmpty(navBarTitleColor)) {
            // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
            // IllegalArgumentException on anything it cannot parse.
            titleView.setTextColor(Color.parseColor(navBarTitleColor));
        }
        // 导航栏背景色
        String navBarBgColor = PermitSdk.getInstance().getConfig().getNavBarBgColor();
        if (!TextUtils.isEmpty(navBarBgColor)) {
            navBar.setBackgroundColor(Color.parseColor(navBarBgColor));
        }
        // 返回按钮图片
        String navBarBackImageUrl = PermitSdk.getInstance().getConfig().getNavBarBackImageUrl();
        // A configured image url is downloaded on a background thread and applied through handler
        // message 1; otherwise the bundled icon is set directly.
        if (!TextUtils.isEmpty(navBarBackImageUrl)) {
            loadBitmap(navBarBackImageUrl);
        } else {
            backImage.setImageResource(R.mipmap.permit_sdk_back_new);
        }

    }


    /**
     * 绑定错误的布局
     */
    private void bindErrorView() {
        ImageView errorImage = findViewById(R.id.wypermit_iv_err);
        errorImage.setImageResource(R.mipmap.err_1);
        TextView errTip1 = findViewById(R.id.wypermit_tv_tip1_err);
        errTip1.setText(R.string.wypermit_err_tip1);
        TextView errTip2 = (TextView) findViewById(R.id.wypermit_tv_tip2_err);
        errTip2.setText(R.string.wypermit_err_tip2);
        Button btnRetry = (Button) findViewById(R.id.wypermit_btn_err);
        btnRetry.setText(R.string.wypermit_err_btn);
        // Retry goes through the throttled click listener, whose closure ends in reloadPage.
        btnRetry.setOnClickListener(new CommonWebRetryClickListener(this));
    }

    private void registerJsHandlers() {

        // 返回 app 配置
        webView.registerHandler("gainAppConfig", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                // Answers only when the WebView's current URL passes isPermitPage; otherwise the
                // callback is never invoked.
                if (!PermitSdk.getInstance().isPermitPage(webView.getUrl())) {
                    return;
                }
                Map map = new HashMap();
                map.put("house", PermitSdk.getInstance().getAppKey());
                map.put("door", PermitSdk.getInstance().getAppSecret());
                map.put("apartment", PermitSdk.getInstance().getClientId());
                map.put("clientType", PermitSdk.getInstance().getPlatform());
                map.put("floor", PermitSdk.getInstance().getClientVersion());
                map.put("permitVersion", PermitSdk.getInstance().getSdkVersion());
                map.put("packageName", PermitSdk.getInstance().getPackageName());
                map.put("localReleaseTime", String.valueOf(DateUtils.getLocalReleaseTime(PermitSdk.getInstance().getApplication())));
                // The map becomes a JSON string and is passed through JsonCodec.encode, the same
                // encoding buildPermitConfigJson applies to appData.
                JSONObject json = new JSONObject(map);
                String value = json.toString();
                // Only the key names are logged, not their values.
                Log.e("PermitWebActivity", " gainAppConfig 入参 >>> " + map.keySet());
                callback.onCallBack(JsonCodec.encode(value));
            }
        });


        // 处理 app 权限列表 和 权限状态请求
        webView.registerHandler("gainPermitListAndState", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                if (!PermitSdk.getInstance().isPermitPage(webView.getUrl())) {
                    return;
                }
                LogUtils2.log("PermitWebActivity", "----> gainPermitListAndState data = " + data);
                // The reply is sent later, from the permit list request's success path.
                handlePermitListRequest(callback);
            }
        });

        // 跳转权限设置页 H5 自动申请原生权限
        webView.registerHandler("jumpToPermitSetting", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                LogUtils2.log("PermitWebActivity", "----> jumpToPermitSetting data = " + data);
                handleJumpToPermitSetting(data, callback);
            }
        });

        // 跳转到隐私协议详情页
        webView.registerHandler("jumpToPrivacyDetialPage", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                Log.e("PermitWebActivity", " jumpToPrivacyDetialPage 入参 data >>> " + data);
                handlePrivacyDetailJump(data, callback);
            }
        });

        // 隐私协议页面返回
        webView.registerHandler("exit", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                LogUtils2.log("PermitWebActivity", "----> exit");
                // Steps back through WebView history first, so the activity closes only when no
                // earlier page remains.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }


    /**
     * 处理H5请求 app权限列表
     */
    private void handlePermitListRequest(final JsCallback jc) {
        PermitListRequest permitListRequest = new PermitListRequest();
        permitListRequest.execute(new ResultCallback<PermitListResponse>() {
            @Override
            public void onSuccess(PermitListResponse response) {
                // On success the JSON is built and returned on the main looper, so the bridge
                // callback is invoked from the UI thread.
                if (response.isSuccess()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            String resultData = buildPermitConfigJson(response);
                            LogUtils2.log("PermitWebActivity", "-----> gainPermitListAndState resultData = " + resultData);
                            jc.onCallBack(resultData);
                        }
                    });
                } else {
                    // A non-success response or a failure shows the error view, and the page
                    // callback is not invoked.
                    showLoadError();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                showLoadError();
            }
        });
    }


    /**
     * 拼装app权限列表
     */
    private String buildPermitConfigJson(PermitListResponse response) {
        // The result has three keys: UIConfig with the raw nav bar settings, appData as an encoded
        // JSON string, and permList from PermitListParser.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject uIConfig = new JSONObject();
            uIConfig.put("navBarBgColor", PermitSdk.getInstance().getConfig().getNavBarBgColor());
            uIConfig.put("navBarTitleColor", PermitSdk.getInstance().getConfig().getNavBarTitleColor());
            uIConfig.put("navBarTitleFont", PermitSdk.getInstance().getConfig().getNavBarTitleFont());
            uIConfig.put("navBarBackImageUrl", PermitSdk.getInstance().getConfig().getNavBarBackImageUrl());
            jsonObject.put("UIConfig", uIConfig);

            JSONObject appData = new JSONObject();
            appData.put("house", PermitSdk.getInstance().getAppKey());
            appData.put("door", PermitSdk.getInstance().getAppSecret());
            appData.put("apartment", PermitSdk.getInstance().getClientId());
            appData.put("clientType", PermitSdk.getInstance().getPlatform());
            appData.put("floor", PermitSdk.getInstance().getClientVersion());
            appData.put("permitVersion", PermitSdk.getInstance().getSdkVersion());
            appData.put("packageName", PermitSdk.getInstance().getPackageName());
            appData.put("localReleaseTime", String.valueOf(DateUtils.getLocalReleaseTime(PermitSdk.getInstance().getApplication())));
            String encode = JsonCodec.encode(appData.toString());
            LogUtils2.log("PermitWebActivity", "-----> assemblePermitListAndStateString appData = " + encode);
            jsonObject.put("appData", encode);

            jsonObject.put("permList", PermitListParser.toPermitStates(CommonWebActivity.this, response.getPermList()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 处理跳转隐私协议详情页
     */
    private void handlePrivacyDetailJump(String data, JsCallback jc) {
        JSONObject jsonObject;
        try {
            // Null or empty data does nothing; missing title or url become empty strings through
            // optString before the page is opened via PermitSdk.
            if (!TextUtils.isEmpty(data)) {
                jsonObject = new JSONObject(data);
                String title = jsonObject.optString("title"); // 协议标题
                String url = jsonObject.optString("url"); // 协议链接
                PermitSdk.getInstance().openWebPage(CommonWebActivity.this, url, title, null, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 跳转权限设置
     */
    private void handleJumpToPermitSetting(String data, final JsCallback jc) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(data);
            // keyList is a comma-separated permission list: "a,b" gives two entries and goes to
            // requestPermissions, a single name goes to requestPermission. getString throws when
            // the key is missing, which reports failure to the page.
            String keyList = jsonObject.getString("keyList");
            String[] arrays = keyList.split(",");
            // Each call builds its own callback, which replaces the shared permissionCallback
            // field, so only the latest page request gets a result.
            PermissionCallback permissionCallback = new PermissionCallback() {
                @Override
                public void onGranted() {
                    jc.onCallBack("权限请求成功");
                }

                @Override
                public void onDenied() {
                    jc.onCallBack("权限请求失败");
                }
            };
            if (arrays.length == 1) {
                requestPermission(arrays[0], permissionCallback);
            } else if (arrays.length > 1) {
                requestPermissions(arrays, permissionCallback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            jc.onCallBack("权限请求失败");
        }
    }

    /**
     * Back-button listener: onClick builds an AspectJ join point and closure and hands them to
     * ClickFilterHook.throttleClick; when that closure runs it calls closeActivity, which finishes
     * the owning activity.
     */
    static class CommonWebBackClickListener implements View.OnClickListener {
        final CommonWebActivity activity;

        // 点击先交给 ClickFilterHook 节流，再执行 closeActivity
        @Override
        public void onClick(View view) {
            try {
                // The args order (listener, view, join point) must match the casts in
                // AjcClosure1.run.
                JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
                ClickFilterHook hook = ClickFilterHook.aspectOf();
                Object[] args = new Object[3];
                args[0] = this;
                args[1] = view;
                args[2] = joinPoint;
                hook
                        .throttleClick(new AjcClosure1(args)
                                .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        static {
            // staticPart is built once when the class loads, before any click can build a join
            // point from it.
            initJoinPoints();
        }

        private static void initJoinPoints() {
            // The signature describes this class's public onClick(View) returning void, which is
            // what the join point reports to the hook.
            Factory factory = new Factory("<Unknown>", CommonWebBackClickListener.class);
            CommonWebBackClickListener.staticPart = factory
                    .makeSJP("method-execution",
                            factory.makeMethodSig("1", "onClick",
                                    "com.talriro.wypermitsdk.permit.CommonWebActivity$CommonWebBackClickListener",
                                    "android.view.View", "arg0", "", "void"), 0);
        }


        CommonWebBackClickListener(CommonWebActivity activity) {
            this.activity = activity;
        }

        static final void closeActivity(
                CommonWebBackClickListener listener, View view,
                JoinPoint joinPoint) {
            // The real back action: finishes the activity this listener was created with.
            listener.activity.finish();
        }

        /**
         * Shared by all instances; every join point made in onClick refers to it.
         */
        private static JoinPoint.StaticPart staticPart;

        // 原样抛出受检异常，无需声明
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Closure run by the hook: state holds the args array given to the constructor, unpacked
         * into closeActivity's parameters.
         */
        static class AjcClosure1 extends AroundClosure {
            public AjcClosure1(Object[] args) {
                super(args);
            }

            @Override
            public Object run(Object[] args) {
                Object[] state = this.state;
                CommonWebBackClickListener.closeActivity((CommonWebBackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }
    }

    /**
     * Retry-button listener using the same throttled join point and closure pattern as the back
     * listener, but its closure ends in reloadPage on the owning activity.
     */
    static class CommonWebRetryClickListener implements View.OnClickListener {
        final CommonWebActivity activity;

        // 点击先交给 ClickFilterHook 节流，再执行 retryLoad
        @Override
        public void onClick(View view) {
            try {
                // The args order (listener, view, join point) must match the casts in this class's
                // AjcClosure1.run.
                JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
                ClickFilterHook hook = ClickFilterHook.aspectOf();
                Object[] args = new Object[3];
                args[0] = this;
                args[1] = view;
                args[2] = joinPoint;
                hook
                        .throttleClick(new AjcClosure1(args)
                                .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        static {
            // staticPart is built once when the class loads, before any click can build a join
            // point from it.
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("<Unknown>", CommonWebRetryClickListener.class);
            CommonWebRetryClickListener.staticPart = factory
                    .makeSJP("method-execution",
                            factory.makeMethodSig("1", "onClick",
                                    "com.talriro.wypermitsdk.permit.CommonWebActivity$CommonWebRetryClickListener",
                                    "android.view.View", "arg0", "", "void"), 0);
        }


        CommonWebRetryClickListener(CommonWebActivity activity) {
            this.activity = activity;
        }

        static final void retryLoad(CommonWebRetryClickListener listener,
                                    View view, JoinPoint joinPoint) {
            // Rechecks the network and reloads through the same branches as the first load.
            listener.activity.reloadPage();
        }

        /**
         * Shared by all instances; every join point made in onClick refers to it.
         */
        private static JoinPoint.StaticPart staticPart;

        // 原样抛出受检异常，无需声明
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Closure run by the hook: state holds the args array given to the constructor, unpacked
         * into retryLoad's parameters.
         */
        static class AjcClosure1 extends AroundClosure {
            public AjcClosure1(Object[] args) {
                super(args);
            }

            @Override
            public Object run(Object[] args) {
                Object[] state = this.state;
                CommonWebRetryClickListener.retryLoad((CommonWebRetryClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }
    }
}
