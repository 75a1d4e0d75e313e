/*
 * Singleton entry point that the host app sets up once through init, which stores the Application
 * and PermitConfig, points NetFacade at the permit_server URL from assets/settings.json and
 * uploads stored user operations; nearly every other method reads those two fields, so init must
 * run first. Privacy consent goes through PrivacyDialog: showFirstPrivacyDialog uses local config
 * text, while showPrivacyDialogIfNeeded fetches dialog content with WYPermitIndexRequest and can
 * fall back to the local text. Agreement is kept as a time through DateUtils, and each agreement
 * records a user operation stamped with server time, or device time when that lookup fails. Those
 * records are later sent by uploadUserOperates, and the open* methods start web pages under the
 * privacy static base URL.
 */
package com.talriro.wypermitsdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.talriro.wypermitsdk.utils.DateUtils;
import com.talriro.wypermitsdk.utils.DeviceUtils;
import com.talriro.wypermitsdk.utils.LogUtils2;
import com.talriro.wypermitsdk.utils.NetworkUtils;
import com.talriro.wypermitsdk.net.NetFacade;
import com.talriro.wypermitsdk.net.ResultCallback;
import com.talriro.wypermitsdk.permit.CommonWebActivity;
import com.talriro.wypermitsdk.permit.WebActivity;
import com.talriro.wypermitsdk.permit.bean.UserFpInfo;
import com.talriro.wypermitsdk.permit.bean.WYUserOperateOption;
import com.talriro.wypermitsdk.permit.callback.WYFirstPrivacyDialogListener;
import com.talriro.wypermitsdk.permit.callback.WYPrivacyDialogListener;
import com.talriro.wypermitsdk.permit.config.PermitConfig;
import com.talriro.wypermitsdk.permit.ui.PrivacyDialog;
import com.talriro.wypermitsdk.server.BlankSeparatorRequest;
import com.talriro.wypermitsdk.server.response.IndexResponse;
import com.talriro.wypermitsdk.server.response.TimestampResponse;
import com.talriro.wypermitsdk.server.response.UploadResponse;
import com.talriro.wypermitsdk.server.request.PrivacyUploadRequest;
import com.talriro.wypermitsdk.server.request.TimestampRequest;
import com.talriro.wypermitsdk.server.request.WYPermitIndexRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PermitSdk {
    private PermitSdk() {
    }

    /**
     * Dialog built by the most recent showPrivacyDialogOrLoad call, read later by
     * isPrivacyDialogShowing.
     */
    PrivacyDialog privacyDialog;
    private Application application;
    private PermitConfig config;
    String pendingTitle = "";
    String pendingDesc = "";
    private long defaultTimestamp = 1;
    /**
     * Agree-time value that means no agreement is recorded: showFirstPrivacyDialog shows only when
     * DateUtils.getAgreeTime returns it, and hasAgreedPrivacy tests against it.
     */
    private long unsetTimestamp = -1;

    /**
     * Holder idiom: the JVM creates INSTANCE once, lazily on the first getInstance call, with
     * class initialization giving thread safety without explicit locking.
     */
    private static class SingletonHolder {
        static PermitSdk INSTANCE = new PermitSdk();
    }

    public static PermitSdk getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取packageName
     */
    private static PackageInfo getPackageInfo(Context context) {
        // Stays null when the lookup throws, which is how getPackageName can return null.
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    private String getPrivacyBaseUrl() {
        // The debug flag picks the QA or production key; config must already be set by init.
        return getConfig().isDebug() ? setting("privacy_static_qa") : setting("privacy_static");
    }

    /**
     * 是否为 SDK 自己的页面（隐私静态页地址之下），只有它们可取得 app 配置
     */
    public boolean isPermitPage(String pageUrl) {
        return pageUrl != null && pageUrl.startsWith(getPrivacyBaseUrl() + "/");
    }

    /**
     * A server URL of the app's settings file (assets/settings.json); the system property
     * backend.port, when set, replaces its port.
     */
    private String setting(String key) {
        // Reads the whole asset into memory on every call, parses it as a JSON object and builds a
        // URI from the string under key; application must already be set by init. A missing key,
        // bad JSON or read error becomes IllegalStateException.
        try (InputStream in = application.getAssets().open("settings.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            URI uri = URI.create(new JSONObject(out.toString("UTF-8")).getString(key));
            String port = System.getProperty("backend.port");
            // A non-empty backend.port wins over the URI's own port; a non-numeric value throws
            // NumberFormatException, which the catch below does not cover.
            int p = TextUtils.isEmpty(port) ? uri.getPort() : Integer.parseInt(port);
            return uri.getScheme() + "://" + uri.getHost() + (p == -1 ? "" : ":" + p) + (uri.getRawPath() == null ? "" : uri.getRawPath());
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read " + key + " of assets/settings.json", e);
        }
    }

    public Application getApplication() {
        return application;
    }

    public void showFirstPrivacyDialog(final Activity activity, final WYFirstPrivacyDialogListener listener) {
        // Shows only when no agree time is stored; otherwise the listener just gets alreadyShowed
        // and nothing is displayed.
        if (DateUtils.getAgreeTime(getApplication()) == unsetTimestamp) {
            PrivacyDialog dialog = new PrivacyDialog(activity, config);
            dialog.setListener(new WYPrivacyDialogListener() {
                @Override
                public void onAgree() {
                    // The operation is recorded asynchronously after a server time lookup, while
                    // the agree time saved next is the device clock at this moment.
                    PermitSdk.this.recordUserOperate(null, WYUserOperateOption.FIRST_START_APP);
                    DateUtils.saveAgreeTime(getApplication(), System.currentTimeMillis());
                    if (listener != null) {
                        listener.onAgree();
                    }
                }

                @Override
                public void onDisAgree() {
                    if (listener != null) {
                        listener.onDisAgree();
                    }
                }

                // Loading and show-failure events are dropped; only agree, disagree and
                // alreadyShowed reach the caller's listener.
                @Override
                public void onLoadingFinish() {

                }

                @Override
                public void onLoadingStart() {

                }

                @Override
                public void onShowFailed(final String code, final String message) {

                }
            });
            dialog.setTitle(config.getPrivacyTitle());
            dialog.setIntro(config.getPrivacyDesc());
            dialog.setProtocolItems(config.getLinkList());
            showDialogFullSize(activity, dialog);
        } else if (listener != null) {
            listener.alreadyShowed();
        }
    }

    /**
     * 展示弹窗 对外接口
     */
    public void showPrivacyDialogIfNeeded(final Activity activity, final Boolean fallbackToLocal, final WYPrivacyDialogListener listener) {
        try {
            // Offline: with fallbackToLocal the config text is shown with no request; without it,
            // code 2 is reported and nothing is shown.
            if (!NetworkUtils.isNetworkAvailable(getApplication())) {
                // fallbackToLocal is a Boolean, so a null value fails unboxing here and is
                // reported through the catch as code 4.
                if (fallbackToLocal) {
                    showPrivacyDialogOrLoad(activity, true, fallbackToLocal, listener);
                } else {
                    if (listener != null) {
                        listener.onShowFailed("2", "");
                    }
                }
            } else {
                showPrivacyDialogOrLoad(activity, false, fallbackToLocal, listener);
            }
        } catch (Exception e) {
            // Exceptions thrown synchronously while setting up, including inside
            // showPrivacyDialogOrLoad before its request returns, are reported as code 4 with the
            // exception message.
            if (listener != null) {
                listener.onShowFailed("4", e.getMessage());
            }
        }
    }

    private void showPrivacyDialogOrLoad(final Activity activity, boolean isAlwaysLocalLoad, final Boolean fallbackToLocal, final WYPrivacyDialogListener listener) {
        // Replaces the shared field on every call, so isPrivacyDialogShowing tracks the newest
        // dialog.
        privacyDialog = new PrivacyDialog(activity, config);
        privacyDialog.setListener(new WYPrivacyDialogListener() {
            @Override
            public void onAgree() {
                PermitSdk.this.recordUserOperate(null, WYUserOperateOption.PROTOCOL_UPDATE);
                // Only a positive timestamp from the server response is saved; otherwise the
                // stored agree time is left unchanged. Local-only displays never call
                // setTimestamp.
                if (privacyDialog.getTimestamp() > 0) {
                    DateUtils.saveAgreeTime(getApplication(), privacyDialog.getTimestamp());
                }
                if (listener != null) {
                    listener.onAgree();
                }
            }

            @Override
            public void onDisAgree() {
                if (listener != null) {
                    listener.onDisAgree();
                }
            }

            @Override
            public void onLoadingFinish() {
            }

            @Override
            public void onLoadingStart() {

            }

            @Override
            public void onShowFailed(String code, String message) {
                // Failures raised by the dialog itself are passed through with their own code and
                // message.
                if (listener != null) {
                    listener.onShowFailed(code, message);
                }
            }
        });

        // Local path, reached when offline with fallback: config text only, no server timestamp or
        // mode.
        if (isAlwaysLocalLoad) {
            privacyDialog.setTitle(config.getPrivacyTitle());
            privacyDialog.setIntro(config.getPrivacyDesc());
            privacyDialog.setProtocolItems(config.getLinkList());

            showDialogFullSize(activity, privacyDialog);
        } else {
            // onLoadingStart fires before the request, and each request outcome below calls
            // onLoadingFinish before any show or failure report.
            if (listener != null) {
                listener.onLoadingStart();
            }
            new WYPermitIndexRequest().execute(new ResultCallback<IndexResponse>() {

                @Override
                public void onSuccess(IndexResponse serverData) {
                    if (listener != null) {
                        listener.onLoadingFinish();
                    }
                    // Code 0 means usable server content: title, intro, protocols, timestamp and
                    // mode are applied before the mode check.
                    if ("0".equals(serverData.code)) {
                        privacyDialog.setTitle(serverData.title);
                        privacyDialog.setIntro(serverData.intro);
                        privacyDialog.setProtocolItems(serverData.protocols);
                        privacyDialog.setTimestamp(serverData.timestamp);
                        privacyDialog.setMode(serverData.mode);

                        // Without fallback the dialog appears only for mode 2 and any other mode
                        // reports code 3; with fallback the server content is shown whatever the
                        // mode, so mode 1 shows with fallback true but reports 3 with false.
                        if (!fallbackToLocal && serverData.mode != 2) {
                            if (listener != null) {
                                listener.onShowFailed("3", "远端无新弹窗配置");
                            }
                            return;
                        }
                    } else {
                        // Server error code: without fallback the server's code and message are
                        // forwarded, a null or empty message becoming an empty string; with
                        // fallback the local config text is shown instead.
                        if (!fallbackToLocal) {
                            if (listener != null) {
                                final String message = TextUtils.isEmpty(serverData.message) ? "" : serverData.message;
                                listener.onShowFailed(serverData.code, message);
                            }
                            return;
                        }
                        privacyDialog.setTitle(config.getPrivacyTitle());
                        privacyDialog.setIntro(config.getPrivacyDesc());
                        privacyDialog.setProtocolItems(config.getLinkList());
                    }
                    showDialogFullSize(activity, privacyDialog);
                }

                @Override
                public void onFailure(Throwable e) {
                    if (listener != null) {
                        listener.onLoadingFinish();
                    }
                    // Request failure follows the offline rule: local text with fallback,
                    // otherwise code 2.
                    if (fallbackToLocal) {
                        privacyDialog.setTitle(config.getPrivacyTitle());
                        privacyDialog.setIntro(config.getPrivacyDesc());
                        privacyDialog.setProtocolItems(config.getLinkList());

                        showDialogFullSize(activity, privacyDialog);
                    } else {
                        if (listener != null) {
                            listener.onShowFailed("2", "");
                        }
                    }
                }
            });
        }
    }

    /**
     * 弹窗展示
     */
    private void showDialogFullSize(final Activity activity, final PrivacyDialog dialog) {
        // Shows the dialog, then sets its window to 90% of the display width and 75% of its
        // height, centered: a 1080 by 1920 display gives 972 by 1440. If the dialog has no window,
        // it is not shown at all.
        final WindowManager windowManager = activity.getWindowManager();
        final Display display = windowManager.getDefaultDisplay();
        final Window window = dialog.getWindow();
        if (window != null) {
            dialog.show();
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (display.getWidth() * 0.9);
            lp.height = (int) (display.getHeight() * 0.75);
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }

    /**
     * 初始化
     */
    public void init(Application context, PermitConfig config) {
        // Both fields are assigned first because setting() reads application and the isDebug
        // checks below read config.
        this.application = context;
        this.config = config;
        // 根据 debug 设置 NetFacade 基本参数
        if (config.isDebug()) {
            NetFacade.init(application, new BlankSeparatorRequest());
            // The server base URL does not depend on debug; backend.port can still override its
            // port.
            NetFacade.setBaseUrl(setting("permit_server"));
        } else {
            NetFacade.init(application, new BlankSeparatorRequest());
            NetFacade.setBaseUrl(setting("permit_server"));
        }
        NetFacade.setDebug(config.isDebug());
        NetFacade.setRetryEnabled(false);
        LogUtils2.setLogEnabled(config.isDebug());
        //自动上报用户行为数据
        uploadUserOperates();
    }

    /**
     * 打开相关协议页面
     */
    public void openEntranceWeb(final Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", getPrivacyBaseUrl() + "/version3/entrance");
        // FLAG_ACTIVITY_NEW_TASK lets this start from any Context, including the Application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openWebPage(final Context context, String url, String activityTitle, String localDefaultPath, boolean isNeedShowTitleBar) {
        // Unlike the other open* methods, no FLAG_ACTIVITY_NEW_TASK is set, so context should be
        // an Activity.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", activityTitle);
        intent.putExtra("local_default_path", localDefaultPath);
        intent.putExtra("is_need_bar", isNeedShowTitleBar);
        context.startActivity(intent);
    }

    /**
     * 记录用户行为数据
     * 获取到当前时间戳后 记录当前用户行为
     */
    public void recordUserOperate(final String busiType, final WYUserOperateOption operate) {
        // The record is built inside the callback once a time is known, so it may be stored after
        // this method returns; offline it runs at once with device time.
        syncServerTime(new TimestampRequest.Callback2() {
            @Override
            public void onTimestamp(long timestamp) {
                String[] infos = DeviceUtils.getDeviceInfo(getApplication());
                // Expects exactly two entries, with infos[0] parsed as an integer; any other
                // length drops the record without notice.
                if (infos.length != 2) {
                    return;
                }

                String extBusiType = busiType;

                // Consent operations are stored with an empty business type whatever the caller
                // passed.
                if (operate == WYUserOperateOption.FIRST_START_APP
                        || operate == WYUserOperateOption.PROTOCOL_UPDATE) {
                    extBusiType = "";
                }
                UserFpInfo operateInfo = new UserFpInfo(extBusiType, infos[1], timestamp, Integer.parseInt(infos[0]), getAppKey(), getClientVersion(), getPackageName(), getSdkVersion(), operate.getVal());
                // Stored locally only; uploadUserOperates, which init calls, sends it.
                DateUtils.saveUserOperate(getApplication(), operateInfo);
            }
        });
    }

    /**
     * 打开设备权限页面
     */
    public void openAuthWeb(Context context) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("url", getPrivacyBaseUrl() + "/version3/auth");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 获取config
     */
    public PermitConfig getConfig() {
        return config;
    }

    /**
     * 打开我的个性化推荐页面
     */
    public void openPersonaliseWeb(Context context) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("url", getPrivacyBaseUrl() + "/version3/personalise");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     *  用户行为数据上报服务器
     */
    public void uploadUserOperates() {
        // Reads all stored operations; null or empty means no request is sent.
        final List<UserFpInfo> operates = DateUtils.getUserOperates(getApplication());
        if (operates == null || operates.isEmpty()) {
            return;
        }
        new PrivacyUploadRequest(operates).execute(new ResultCallback<UploadResponse>() {
            @Override
            public void onSuccess(UploadResponse serverData) {
                // On success the same list just sent is handed back to DateUtils.saveUserOperates;
                // on failure nothing is changed.
                if (serverData.isSuccess()) {
                    DateUtils.saveUserOperates(getApplication(), operates);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * 打开我的权限管理页面
     */
    public void openAuthManageWeb(Context context) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("url", getPrivacyBaseUrl() + "/version3/authmanage");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 获取sdk版本号
     */
    public String getSdkVersion() {
        return "1.1.0";
    }

    /**
     * 判断是否弹过隐私政策
     *
     * @return true 有 false 无
     */
    public boolean hasAgreedPrivacy() {
        // True for any stored agree time other than -1, whether saved by the first-start dialog or
        // an update dialog.
        return DateUtils.getAgreeTime(getApplication()) != unsetTimestamp;
    }

    /**
     * 判断当前隐私弹窗是否在展示中
     *
     * @return true 在展示 false 未展示
     */
    public boolean isPrivacyDialogShowing() {
        // Sees only the dialog from showPrivacyDialogIfNeeded; the first-start dialog is held in a
        // local variable and is not tracked.
        return privacyDialog != null && privacyDialog.isShowing();
    }

    /**
     * 获取包名
     */
    public String getPackageName() {
        PackageInfo info = getPackageInfo(getApplication());
        return info == null ? null : info.packageName;
    }

    /**
     * 获取appKey
     */
    public String getAppKey() {
        // These config getters need init to have run, since config is null before it.
        return config.getAppKey();
    }

    /**
     * 获取clientId
     */
    public String getClientId() {
        return config.getClientId();
    }

    /**
     * 获取platform
     */
    public String getPlatform() {
        return "1";
    }

    /**
     * 获取appSecret
     */
    public String getAppSecret() {
        return config.getAppSecret();
    }

    /**
     * 获取ClientVersion
     */
    public String getClientVersion() {
        return config.getClientVersion();
    }

    private void syncServerTime(final TimestampRequest.Callback2 callback) {
        // Offline: device time is delivered synchronously and no request is made.
        if (!NetworkUtils.isNetworkAvailable(getApplication())) {
            if (callback != null) {
                callback.onTimestamp(System.currentTimeMillis());
            }
            return;
        }

        new TimestampRequest().execute(new ResultCallback<TimestampResponse>() {

            @Override
            public void onSuccess(TimestampResponse serverData) {
                if (callback == null) {
                    return;
                }
                // Server code 0 gives its timestamp string parsed as a long, which throws
                // NumberFormatException if non-numeric; any other code or a failure falls back to
                // System.currentTimeMillis.
                if ("0".equals(serverData.code)) {
                    callback.onTimestamp(Long.parseLong(serverData.timestamp));
                } else {
                    callback.onTimestamp(System.currentTimeMillis());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (callback != null) {
                    callback.onTimestamp(System.currentTimeMillis());
                }
            }
        });
    }

    /**
     * 是否debug
     */
    public boolean isDebug() {
        // Also called by ErrorUtils.isRetryable, so that method needs init for many codes.
        return config.isDebug();
    }
}
