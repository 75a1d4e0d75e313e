package com.talriro.jupiter.client;

import android.app.Application;

import com.google.gson.Gson;
import com.talriro.jupiter.utils.Utils;

/**
 * The configuration as the service receives it: WDManager fills it from a WDConfiguration or
 * WDCustomConfiguration, and BinderManager sends toJson() to the service on every connection.
 */
public class WDConfigInner {
    public transient Application application;
    public String appKey;
    public String appSecret;
    public String appId;
    public String ip;
    public String backupIp;
    public int port;
    public String logFilePath;
    public int logLevel;
    public String namePrefix;
    public int runMode;
    public int timeout;
    public String monitorServer;
    public String echatApiServer;
    public String reportServer;
    public String fileLoadServer;
    public String fileRequestServer;
    public String kanoSignKey;
    public boolean deployNormalServer;
    public int enableDeviceLogin;
    public int enableReportActivityState;
    /**
     * Names this installation to the IM server: the app id and the device id.
     */
    public String deviceResourceId;

    public void setDeviceResourceId(Application application, String appId, boolean normalServer) {
        deviceResourceId = appId + "_" + Utils.getDeviceID(application);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
