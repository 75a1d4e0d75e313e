/*
 * Keeps a RequestConfig and its own OkHttpClient in a static instance that every init call
 * replaces; NetworkConfig.init creates it together with OkHttpServerClient.
 */
package talriro.com.login.net;

import okhttp3.OkHttpClient;

public class CompatibilityServerClient {
    private String compatibilityTag = CompatibilityServerClient.class.getSimpleName();
    private RequestConfig config;
    private OkHttpClient httpClient = new UnsafeClientFactory().createClient();
    private static CompatibilityServerClient instance;
    private static int maxSize = 480 * 2;

    private CompatibilityServerClient(RequestConfig config) {
        this.config = config;
    }

    public static void init(RequestConfig config) {
        instance = new CompatibilityServerClient(config);
    }
}
