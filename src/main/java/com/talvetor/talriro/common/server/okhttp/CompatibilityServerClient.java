/*
 * Holds a second OkHttpClient singleton, built by TrustClientBuilder from a WYHttpClientOption and
 * optionally trusting given certificate streams. init or initWithCertificates must run before
 * getInstance, and each call replaces the instance. setCertificates rebuilds the client in place
 * from the stored option.
 */
package com.talvetor.talriro.common.server.okhttp;

import com.talvetor.talriro.common.server.exception.EmptyInstanceException;
import com.talvetor.talriro.common.server.module.IServerClient;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class CompatibilityServerClient implements IServerClient{

    private static CompatibilityServerClient instance;

    private String TAG = "CompatibilityServerClient";
    private OkHttpClient client;

    private static int MAX_SIZE = 960;

    private WYHttpClientOption option;

    private CompatibilityServerClient(WYHttpClientOption option) {
        this.option = option;
        client = new TrustClientBuilder().createClient(option);
    }

    /**
     * Only an explicitly null array falls back to the plain builder; calling with no streams
     * passes an empty array to the certificate overload.
     */
    private CompatibilityServerClient(WYHttpClientOption option, InputStream... cer) {
        this.option = option;
        if (cer != null) {
            client = new TrustClientBuilder().createClient(option, cer);
        } else {
            client = new TrustClientBuilder().createClient(option);
        }
    }

    public static void init(WYHttpClientOption option) {
        instance = new CompatibilityServerClient(option);
    }

    public static void initWithCertificates(WYHttpClientOption option, InputStream... cer) {
        instance = new CompatibilityServerClient(option, cer);
    }

    /**
     * Throws EmptyInstanceException instead of creating an instance, since every constructor needs
     * an option.
     */
    public static CompatibilityServerClient getInstance() {
        if (null == instance) {
            throw new EmptyInstanceException("OkHttpServerClientImpl without initialized, invoke init method ");
        }
        return instance;
    }

    /**
     * Swaps only the client field; the option stays as given at construction.
     */
    public void setCertificates(InputStream... cer) {
        if (cer != null) {
            client = new TrustClientBuilder().createClient(option, cer);
        } else {
            client = new TrustClientBuilder().createClient(option);
        }
    }
}
