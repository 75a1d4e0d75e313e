package com.talriro.wypermitsdk.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The SDK's HTTP client, with the platform's certificate checks.
 */
class HttpClientFactory {

    OkHttpClient build() {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }
}
