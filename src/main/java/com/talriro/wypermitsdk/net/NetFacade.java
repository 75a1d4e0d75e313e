/*
 * Static entry point for setting up the network layer. init must run before any request that
 * relies on the ThreadPoolServerClient singleton, whose getInstance throws until then.
 */
package com.talriro.wypermitsdk.net;

import android.app.Application;

import com.talriro.wypermitsdk.callback.ResponseHandler;

public class NetFacade {

    public static void init(Application application, BaseHeaderRequest config) {
        ThreadPoolServerClient.init(config);
        CompatibilityClient.init(config);
        // Registers ActivityTracker to receive the application's activity lifecycle events.
        application.registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
    }

    /**
     * Replaces the ResponseDispatcher singleton, so the handler applies to responses dispatched
     * afterwards.
     */
    public static void setResponseHandler(ResponseHandler handler) {
        ResponseDispatcher.init(handler);
    }

    public static void setBaseUrl(String baseUrl) {
        NetConfig.baseUrl = baseUrl;
    }

    public static void setDebug(boolean debug) {
        NetConfig.debug = debug;
    }

    public static void setRetryEnabled(boolean retryEnabled) {
        NetConfig.retryEnabled = retryEnabled;
    }
}
