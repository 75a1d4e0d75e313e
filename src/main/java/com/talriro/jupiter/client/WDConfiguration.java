package com.talriro.jupiter.client;

import android.app.Application;

/**
 * Plain configuration for WDManager.init; application, appKey and appId are required.
 */
public class WDConfiguration {
    public Application application;
    public String appKey;
    public String appSecret;
    public String appId;
}
