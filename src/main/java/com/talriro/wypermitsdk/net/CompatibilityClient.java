/*
 * Holds a singleton with its own OkHttp client and header config; init creates it and replaces any
 * earlier instance.
 */
package com.talriro.wypermitsdk.net;

import okhttp3.OkHttpClient;

public class CompatibilityClient {

    private static int maxTimeout = 60 * 16;

    private String clientTag = "CompatibilityServerClient";

    private OkHttpClient httpClient;

    private static CompatibilityClient instance;

    private BaseHeaderRequest config;

    /**
     * Called from NetFacade.init alongside ThreadPoolServerClient.init.
     */
    public static void init(BaseHeaderRequest config) {
        instance = new CompatibilityClient(config);
    }

    private CompatibilityClient(BaseHeaderRequest config) {
        this.httpClient = new HttpClientFactory().build();
        this.config = config;
    }


}
