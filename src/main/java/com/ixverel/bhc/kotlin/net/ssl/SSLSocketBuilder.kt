/*
 * Builds an SSLSocketFactory together with the X509TrustManager it was initialised with, for TLS
 * client connections. When WDNetClient has a context and a non-empty list of asset certificate
 * names, it opens those assets (plus any extra streams passed in) and loads every certificate into
 * a fresh in-memory key store. The resulting trust manager accepts only chains that lead to those
 * certificates. Otherwise it falls back to the platform's default trusted CAs. Any Exception
 * during setup is swallowed and the method returns null instead of a pair.
 */
package com.ixverel.bhc.kotlin.net.ssl

import com.ixverel.bhc.kotlin.net.WDNetClient
import com.ixverel.bhc.kotlin.net.log.WDNetLog
import java.io.IOException
import java.io.InputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object SSLSocketBuilder {

    fun generateSSLSocketAndX509TrustManager(cerArray: Array<InputStream>?): Pair<SSLSocketFactory, X509TrustManager>? {

        val context = WDNetClient.context
        val cerAssetsFile = WDNetClient.cerAssetsFile

        var x509TrustManager: X509TrustManager? = null
        var socketFactory: SSLSocketFactory? = null
        try {
            if (context != null && cerAssetsFile != null && cerAssetsFile.isNotEmpty()) {
                // Asset streams come first, then the caller's streams; e.g. two asset names plus
                // one extra stream gives three streams. The extra streams are only read when asset
                // names are configured.
                val certificates = if (cerArray == null || cerArray.isEmpty()) {
                    cerAssetsFile.map { context.assets.open(it) }
                } else {
                    cerAssetsFile.map { context.assets.open(it) }.toMutableList().apply {
                        addAll(cerArray)
                    }
                }
                //校验证书
                WDNetLog.d("校验证书")

                // The finally block closes every stream even when parsing throws; an IOException
                // from close is ignored so the remaining streams still get closed.
                try {
                    x509TrustManager = trustManagerForCertificates(certificates)
                } finally {
                    certificates.forEach {
                        try {
                            it.close()
                        } catch (ignored: IOException) {
                        }
                    }
                }
            } else {
                WDNetLog.d("不校验证书")

                x509TrustManager = platformTrustManager()
            }
            val sslContext = SSLContext.getInstance("TLS")
            // Null key managers means no client certificate is offered, and null randomness lets
            // the provider pick its default source.
            sslContext.init(null, arrayOf(x509TrustManager), null)
            socketFactory = sslContext.socketFactory
        } catch (e: Exception) {
        }

        // A pair is returned only when both values were set; a failure after the trust manager was
        // built still yields null.
        x509TrustManager?.let { trustManager ->

            socketFactory?.let { factory ->

                return Pair(factory, trustManager)

            }
        }

        return null
    }

    /**
     * Each stream may hold several certificates, and aliases count up across all streams; e.g. two
     * certificates in the first stream and one in the second get "0", "1" and "2". An empty stream
     * throws IllegalArgumentException. A factory result other than exactly one X509TrustManager
     * throws IllegalStateException. The caller's handler catches both.
     */
    private fun trustManagerForCertificates(input : List<InputStream>): X509TrustManager {

        val certificateFactory = CertificateFactory.getInstance("X.509")
        val password = "password".toCharArray() // Any password will work.

        var index = 0
        val keystore = newEmptyKeyStore(password)
        input.map {
            val certificates = certificateFactory.generateCertificates(it)
            require(!certificates.isEmpty()) {
                "expected non-empty set of trusted certificates"
            }
            certificates.forEach {
                keystore.setCertificateEntry("${index ++}", it)
            }

        }
        // Use it to build an X509 trust manager.
        val keyManagerFactory = KeyManagerFactory.getInstance(
            KeyManagerFactory.getDefaultAlgorithm()
        )
        keyManagerFactory.init(keystore, password)

        val trustManagerFactory = TrustManagerFactory.getInstance(
            TrustManagerFactory.getDefaultAlgorithm()
        )
        trustManagerFactory.init(keystore)
        val trustManagers = trustManagerFactory.trustManagers
        check(trustManagers.size == 1 && trustManagers[0] is X509TrustManager) {
            "Unexpected default trust managers:${trustManagers.contentToString()}"
        }
        return trustManagers[0] as X509TrustManager
    }

    /**
     * Loading with a null stream creates an empty key store of the default type. An IOException
     * becomes an AssertionError, which is an Error and so passes through the caller's Exception
     * handler.
     */
    private fun newEmptyKeyStore(password: CharArray): KeyStore {
        try {
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            val `in`: InputStream? = null
            keyStore.load(`in`, password)
            return keyStore
        } catch (e: IOException) {
            throw AssertionError(e)
        }

    }

    // 未配置证书时使用系统默认的信任管理器
    private fun platformTrustManager(): X509TrustManager {
        val trustManagerFactory = TrustManagerFactory.getInstance(
            TrustManagerFactory.getDefaultAlgorithm()
        )
        // A null KeyStore makes the factory use the platform's default trusted CAs. If no
        // X509TrustManager is among the results, first throws NoSuchElementException.
        trustManagerFactory.init(null as KeyStore?)
        return trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
    }


}
