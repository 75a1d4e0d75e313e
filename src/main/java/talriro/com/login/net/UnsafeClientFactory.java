/*
 * Builds an OkHttpClient whose TLS uses the platform's default trust store. The default
 * TrustManagerFactory, initialised with a null KeyStore, yields the system X509TrustManager; that
 * manager backs a TLS SSLContext, and its socket factory and the manager are handed to OkHttp
 * together. Timeouts are 10 s to connect and write and 30 s to read.
 */
package talriro.com.login.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class UnsafeClientFactory {
    /**
     * Holds the last client built; each createClient call replaces it with a new one.
     */
    private OkHttpClient client;

    // 使用系统默认的证书校验
    private X509TrustManager createTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the system's default certificates.
        factory.init((KeyStore) null);
        // The first X509TrustManager found is used; if there is none, GeneralSecurityException is
        // thrown.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new GeneralSecurityException("No X509TrustManager available");
    }


    public OkHttpClient createClient() {
        X509TrustManager trustManager;
        SSLSocketFactory sslSocketFactory;
        try {
            trustManager = createTrustManager();
            SSLContext ctx = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; a null SecureRandom lets
            // the provider use its default.
            ctx.init(null, new TrustManager[]{trustManager}, null);
            sslSocketFactory = ctx.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // Any setup failure becomes an unchecked RuntimeException, so a ServerClient
            // constructor fails instead of receiving a client.
            throw new RuntimeException(e);
        }

        // OkHttp needs the same trust manager that backs the socket factory, which is why both are
        // passed together.
        client = new OkHttpClient.Builder()
                .sslSocketFactory(sslSocketFactory, trustManager)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        return client;

    }
}
