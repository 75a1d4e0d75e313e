package com.talriro.jupiter.client;

import android.app.Application;

import com.talriro.jupiter.bean.RunMode;

/**
 * Full configuration for WDManager.init: the plain fields, the IM server's address and the
 * servers and switches of the service. application, appKey and appId are required.
 */
public class WDCustomConfiguration {
    public Application application;
    public String appKey;
    public String appSecret;
    public String appId;

    /**
     * IM服务器地址、备份地址、端口
     */
    public String ip;
    public String backupIp;
    public int port;

    public String logFilePath;
    public int logLevel;
    public String namePrefix;
    public RunMode runMode = RunMode.CollocationAll;
    /**
     * 0 selects the default of 15000 ms.
     */
    public int timeOut;

    public String monitorServer;
    public String echatApiServer;
    public String reportServer;
    public String fileLoadServer;
    public String fileRequestServer;
    public String kanoSignKey;

    /**
     * 正式服务器(true)或测试服务器(false)
     */
    public boolean deployNormalServer = true;
    public int enableDeviceLogin;
    public int enableReportActivityState;

    @Override
    public String toString() {
        return "WDCustomConfiguration{appKey='" + appKey + "', appId='" + appId + "', ip='" + ip
                + "', backupIp='" + backupIp + "', port=" + port + ", logLevel=" + logLevel
                + ", runMode=" + runMode + ", timeOut=" + timeOut + ", deployNormalServer="
                + deployNormalServer + "}";
    }
}
