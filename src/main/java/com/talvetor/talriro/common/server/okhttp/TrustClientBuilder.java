/*
 * Builds OkHttpClient instances whose TLS layer trusts either the certificates read from the given
 * streams or, with the single-argument overload, the platform's default trust store. Both paths
 * set 10-second connect and write timeouts and a 30-second read timeout, then apply the option's
 * builder settings and the HttpEventListener factory on top. Each build also stores its result in
 * the client field, so one builder remembers only its most recent client.
 */
package com.talvetor.talriro.common.server.okhttp;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class TrustClientBuilder {

	/**
	 * Overwritten by each createClient call; it always refers to the same object that call
	 * returned.
	 */
	private OkHttpClient client;

	/**
	 * The finally block closes every stream whether or not parsing succeeds, so callers must not
	 * reuse them. Security failures are rethrown as RuntimeException, and a stream holding no
	 * certificate ends in IllegalArgumentException from createTrustManager.
	 */
	public OkHttpClient createClient(WYHttpClientOption option, InputStream... trustRootInputStream) {
		X509TrustManager trustManager;
		SSLSocketFactory sslSocketFactory;
		try {
			trustManager = createTrustManager(trustRootInputStream);
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, new TrustManager[] { trustManager }, null);
			sslSocketFactory = sslContext.getSocketFactory();
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		} finally {
			// Close errors are ignored, so one stream that fails to close does not stop the others
			// from closing.
			for (InputStream inputStream : trustRootInputStream) {
				try {
					inputStream.close();
				} catch (IOException ignored) {
				}
			}
		}
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.sslSocketFactory(sslSocketFactory, trustManager)
				.connectTimeout(10, TimeUnit.SECONDS)
				.writeTimeout(10, TimeUnit.SECONDS)
				.readTimeout(30, TimeUnit.SECONDS);
		client = applyOptions(option, builder);
		return client;
	}

    /**
     * Each option field replaces the builder's value only when it is non-null, and list fields
     * only when non-empty, so OkHttp's defaults and the timeouts set earlier stay otherwise. The
     * event listener factory is installed in every case, even when option or its builder option is
     * null.
     */
    private OkHttpClient applyOptions(WYHttpClientOption option,OkHttpClient.Builder builder) {
        if(option!=null){
            OkHttpClientBuilderOption options=option.option();
            if(options!=null){
                if(options.dispatcher!=null)
                    builder.dispatcher(options.dispatcher);
                if(options.followRedirects!=null)
                    builder.followRedirects(options.followRedirects);
                if(options.followSslRedirects!=null)
                    builder.followSslRedirects(options.followSslRedirects);
                if(options.dns!=null)
                    builder.dns(options.dns);
                if(options.cache!=null)
                    builder.cache(options.cache);
                if(options.authenticator!=null)
                    builder.authenticator(options.authenticator);
                if(options.certificatePinner!=null)
                    builder.certificatePinner(options.certificatePinner);
                if(options.connectionPool!=null)
                    builder.connectionPool(options.connectionPool);
                if(options.connectionSpecs!=null&&options.connectionSpecs.size()>0)
                    builder.connectionSpecs(options.connectionSpecs);
                if(options.cookieJar!=null)
                    builder.cookieJar(options.cookieJar);
                if(options.hostnameVerifier!=null)
                    builder.hostnameVerifier(options.hostnameVerifier);
                if(options.protocols!=null&&options.protocols.size()>0)
                    builder.protocols(options.protocols);
                if(options.proxy!=null)
                    builder.proxy(options.proxy);
                if(options.proxyAuthenticator!=null)
                    builder.proxyAuthenticator(options.proxyAuthenticator);
                if(options.proxySelector!=null)
                    builder.proxySelector(options.proxySelector);
                // Application interceptors are added in list order, then network interceptors in
                // theirs.
                List<Interceptor> interceptors=options.interceptors;
                if(interceptors!=null&&interceptors.size()>0){
                    for (Interceptor interceptor:interceptors) {
                        builder.addInterceptor(interceptor);
                    }
                }
                List<Interceptor> networkInterceptors=options.networkInterceptors;
                if(networkInterceptors!=null&&networkInterceptors.size()>0){
                    for (Interceptor interceptor:networkInterceptors) {
                        builder.addNetworkInterceptor(interceptor);
                    }
                }

            }
        }
        //EventListener 添加事件监听器
        builder.eventListenerFactory(HttpEventListener.FACTORY);
        return builder.build();
    }

	/**
	 * Every certificate from every stream gets its own alias from one running counter. A stream
	 * holding 3 certificates followed by one holding 2 gives aliases 0 to 4, with no collisions.
	 * Each stream must yield at least one certificate or the whole build fails.
	 */
	private X509TrustManager createTrustManager(InputStream... trustRootInputStream) throws GeneralSecurityException {
		CertificateFactory cf = CertificateFactory.getInstance("X.509");
		char[] password = "password".toCharArray(); // Any password will work.
		KeyStore trustStore = createKeyStore(password);
		int index = 0;
		for (InputStream inputStream : trustRootInputStream) {
			Collection<? extends Certificate> certificates = cf.generateCertificates(inputStream);
			if (certificates.isEmpty()) {
				throw new IllegalArgumentException("expected non-empty set of trusted certificates");
            }
			for (Certificate certificate : certificates) {
				trustStore.setCertificateEntry(Integer.toString(index++), certificate);
			}
		}
		KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagerFactory.init(trustStore, password);
		TrustManagerFactory trustManagerFactory = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagerFactory.init(trustStore);
		TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
		// The factory must return exactly one trust manager and it must be an X509TrustManager;
		// anything else fails with IllegalStateException.
		if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
			throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
        }
		return (X509TrustManager) trustManagers[0];
	}

	/**
	 * Loading with a null stream creates an empty key store; an IOException here is treated as
	 * impossible and wrapped in AssertionError.
	 */
	private KeyStore createKeyStore(char[] password) throws GeneralSecurityException {
		try {
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			keyStore.load(null, password);
			return keyStore;
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Default-trust path: there are no streams to read or close, and the same timeouts and option
	 * handling apply as in the certificate overload.
	 */
	public OkHttpClient createClient(WYHttpClientOption option) {
		X509TrustManager trustManager;
		SSLSocketFactory sslSocketFactory;
		try {
			trustManager = createTrustManager();
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, new TrustManager[] { trustManager }, null);
			sslSocketFactory = sslContext.getSocketFactory();
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.sslSocketFactory(sslSocketFactory, trustManager)
				.connectTimeout(10, TimeUnit.SECONDS)
				.writeTimeout(10, TimeUnit.SECONDS)
				.readTimeout(30, TimeUnit.SECONDS);
		client = applyOptions(option, builder);
		return client;
	}

	private X509TrustManager createTrustManager() throws GeneralSecurityException {
		TrustManagerFactory trustManagerFactory = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the factory use the system's default trusted certificate
		// authorities.
		trustManagerFactory.init((KeyStore) null);
		TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
		if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
			throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
		}
		return (X509TrustManager) trustManagers[0];
	}

}
