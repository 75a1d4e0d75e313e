/*
 * Answers every configuration getter from one JSON asset, parsed on first use and then cached. All
 * server-URL getters route through backend(), which prefers a domain picked at runtime through
 * setSwitchDoMain over the file's value. The parsed settings are guarded by the synchronized
 * settings(). switchedServerUrl and switchedEnvironment are always set or cleared together, so a
 * switch replaces both the URL and the environment at once.
 */
package com.elvonia.sq.doctor;

import android.content.Context;
import android.text.TextUtils;

import com.ixverel.bhc.base.ahconfig.ConfigTypeConstant;
import com.ixverel.bhc.base.ahconfig.IConfig;
import com.ixverel.bhc.my.switch_domain.SwitchDoMain;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

/**
 * The app's configuration: every value comes from the settings file assets/settings.json, read
 * once, on first use, through the Application context that {@link BaseApplication} hands on.
 * "backend" is the base URL of every server; the system property backend.port, when set,
 * replaces the port of the backend and websocket URLs. A domain chosen in the debug domain
 * switcher replaces the server URL and the environment for this process.
 */
public class ConfigImpl implements IConfig, Configuration {

    /**
     * Name of the asset under assets/ that settings() reads; it also appears in the error message
     * when the read fails.
     */
    public static final String SETTINGS_FILE = "settings.json";

    /**
     * Stays null until the first successful settings() call and is not reassigned after that.
     */
    private JSONObject settings;
    /**
     * Null means no domain was switched, and backend() then falls back to the settings file.
     */
    private String switchedServerUrl;
    /**
     * The value -1 means no switch; currentEnvironment() treats any negative value as unset.
     */
    private int switchedEnvironment = -1;

    /**
     * Synchronized so that threads calling it for the first time at once parse the asset only
     * once. On an IOException or JSONException it throws IllegalStateException and leaves settings
     * null, so the next call tries the read again.
     */
    private synchronized JSONObject settings() {
        if (settings == null) {
            try (InputStream in = context().getAssets().open(SETTINGS_FILE)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // InputStream.read returns -1 at end of stream, which ends the loop; each chunk of
                // up to 4096 bytes is appended to out.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The bytes are decoded as UTF-8 before parsing, so the asset must be UTF-8 JSON.
                settings = new JSONObject(out.toString("UTF-8"));
            } catch (IOException | org.json.JSONException e) {
                throw new IllegalStateException("cannot read assets/" + SETTINGS_FILE, e);
            }
        }
        return settings;
    }

    private static Context context() {
        return BaseApplication.getAppContext();
    }

    /**
     * optString gives an empty string, not null, for a missing key. The plain string getters below
     * therefore return "" when their key is absent.
     */
    private String string(String key) {
        return settings().optString(key);
    }

    /** The URL under key, with its port replaced by the system property backend.port when set. */
    private String url(String key) {
        String url = string(key);
        String port = System.getProperty("backend.port");
        if (TextUtils.isEmpty(port)) {
            return url;
        }
        // Only the scheme, host, new port and raw path are kept. Any query, fragment or user info
        // in the stored URL is not carried over.
        URI uri = URI.create(url);
        return uri.getScheme() + "://" + uri.getHost() + ":" + port + (uri.getRawPath() == null ? "" : uri.getRawPath());
    }

    private String backend() {
        // A switched URL is returned as is, so the backend.port override applies only to the value
        // from the settings file.
        return switchedServerUrl != null ? switchedServerUrl : url("backend");
    }

    @Override
    public boolean isDebugMode() {
        // optBoolean gives false when the key is missing, which is also true of log_open and
        // switch_domain_open.
        return settings().optBoolean("debug");
    }

    @Override
    public boolean isLogOpen() {
        return settings().optBoolean("log_open");
    }

    @Override
    public boolean isProductionEnv() {
        // This follows currentEnvironment(), so a switched domain can turn production mode on or
        // off.
        return currentEnvironment() == ConfigTypeConstant.PRODUCTION;
    }

    @Override
    public boolean isSwitchDomainOpen() {
        return settings().optBoolean("switch_domain_open");
    }

    @Override
    public int currentEnvironment() {
        // A switch with a non-negative environment wins. Otherwise the file's "environment" is
        // used, and DEVELOP when that key is absent.
        return switchedEnvironment >= 0 ? switchedEnvironment : settings().optInt("environment", ConfigTypeConstant.DEVELOP);
    }

    /**
     * The switcher hands in the chosen {@link SwitchDoMain}: its address becomes the server URL and
     * its kind (isProduct: production, pre-release or develop) the environment. An entry with no
     * address (the current domain) goes back to the settings file.
     */
    @Override
    public void setSwitchDoMain(Comparable env) {
        // Anything that is not a SwitchDoMain, including null, is ignored, and the current switch
        // stays in place.
        if (!(env instanceof SwitchDoMain)) {
            return;
        }
        SwitchDoMain doMain = (SwitchDoMain) env;
        // An empty or null address clears the URL and the environment together.
        if (TextUtils.isEmpty(doMain.itemContent)) {
            switchedServerUrl = null;
            switchedEnvironment = -1;
        } else {
            switchedServerUrl = doMain.itemContent;
            // If isProduct() returns a negative number, currentEnvironment() still falls back to
            // the settings file while the URL stays switched.
            switchedEnvironment = doMain.isProduct();
        }
    }

    @Override
    public int getMaxMethod() {
        // This is 0 when max_method is missing from the file.
        return settings().optInt("max_method");
    }

    @Override
    public String getWebSocket() {
        // The websocket URL ignores the domain switch; only the backend.port override changes it.
        return url("websocket");
    }

    @Override
    public String getServerUrl() {
        // This and the other service URL getters all return the same backend(), so they change
        // together when a domain is switched.
        return backend();
    }

    @Override
    public String getIxveRelServerUrl() {
        return backend();
    }

    @Override
    public String getEChatIMServer() {
        return string("im_server");
    }

    @Override
    public int getEChatIMServerPort() {
        // This is 0 when im_server_port is missing.
        return settings().optInt("im_server_port");
    }

    @Override
    public String getPrescriptionUrl() {
        return backend();
    }

    @Override
    public String getOrderServiceUrl() {
        return backend();
    }

    @Override
    public String getGatewayServerUrl() {
        return backend();
    }

    @Override
    public String getGHServerUrl() {
        return backend();
    }

    @Override
    public String getTCServerUrl() {
        return backend();
    }

    @Override
    public String getStaticLink() {
        return backend();
    }

    @Override
    public String getApplicationId() {
        // This comes from the running package, not from the settings file.
        return context().getPackageName();
    }

    @Override
    public String getVersionName() {
        try {
            // Any failure in the package lookup gives an empty string instead of an exception.
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String getXunFeiApiKey() {
        // Like the app ids and keys below, this is read straight from the settings file and is ""
        // when the key is absent.
        return string("xunfei_api_key");
    }

    @Override
    public String getIxveRelAppKey() {
        return string("ixverel_app_key");
    }

    @Override
    public String getIxveRelAppSecret() {
        return string("ixverel_app_secret");
    }

    @Override
    public String getIxveRelClientId() {
        return string("ixverel_client_id");
    }

    @Override
    public String getIxveRelIMAppId() {
        return string("ixverel_im_app_id");
    }

    @Override
    public String getQQAppId() {
        return string("qq_app_id");
    }

    @Override
    public String getWeiXinAppId() {
        return string("weixin_app_id");
    }

    @Override
    public String getWeiXinAppSecret() {
        return string("weixin_app_secret");
    }

    @Override
    public String getWeiBoAppId() {
        return string("weibo_app_id");
    }

    @Override
    public String getBuglyAppId() {
        return string("bugly_app_id");
    }

    @Override
    public String getHttpAppId() {
        return string("http_app_id");
    }

    @Override
    public String getTCServerClientId() {
        return string("tc_client_id");
    }

    @Override
    public String getTCServerSalt() {
        return string("tc_salt");
    }

    @Override
    public String getWyPermissionSDKAppKey() {
        return string("permit_app_key");
    }

    @Override
    public String getWyPermissionSDKAppSecret() {
        return string("permit_app_secret");
    }
}
