/*
 * Builds two lazily created Retrofit instances over OkHttp clients made from WDNetClient settings,
 * and hands out service proxies from them. The first call to create or createPrivate runs the
 * matching lazy block, which needs baseUrl set beforehand and keeps only its scheme, host and
 * port. Assigning a different non-null baseUrl rewrites, by reflection, the base URL of whichever
 * instances already exist and empties their service method cache. upgradeCer swaps the default
 * instance's call factory the same way. clientDefault is shared by the default Retrofit and
 * cloneExecute.
 */
package com.ixverel.bhc.kotlin.net.service

import com.ixverel.bhc.kotlin.net.WDNetClient
import com.ixverel.bhc.kotlin.net.gson.JsonUtils
import com.ixverel.bhc.kotlin.net.interceptor.WDInterceptor
import com.ixverel.bhc.kotlin.net.log.WDNetLog
import com.ixverel.bhc.kotlin.net.ssl.SSLSocketBuilder
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit网络请求executor，实例化才会访问该类
 */
internal object WDRetrofitServiceCreator {

    /**
     * 默认okhttpclient
     */
    private lateinit var clientDefault: OkHttpClient

    /**
     * 网络请求的baseUrl，变更时会刷新已创建的Retrofit
     */
    var baseUrl: HttpUrl? = null
        set(value) {
            // This runs before the backing field is written, so refreshBaseUrl gets the new URL
            // while field still holds the old one. A null or equal value skips the refresh but is
            // still stored.
            if (value != null && field != value) {
                refreshBaseUrl(value)
            }
            field = value
        }


    /**
     * Retrofit实例化中
     */
    private val retrofitDelegate = lazy {
        // The check runs on the first read of retrofit, not when baseUrl is assigned. If it
        // throws, the lazy stays uninitialized and the next read tries again.
        if (baseUrl == null) {
            throw IllegalArgumentException(
                    "you need config baseUrl first,then can send net request!")
        }
        val client = okHttpClient()
        // clientDefault is first set here, so cloneExecute throws
        // UninitializedPropertyAccessException until the default Retrofit has been read.
        clientDefault = client
        // 只取baseUrl的scheme、host和port
        Retrofit.Builder().baseUrl(HttpUrl.Builder()
                .scheme(baseUrl!!.scheme())
                .host(baseUrl!!.host())
                .port(baseUrl!!.port())
                .build()
        )
                .client(clientDefault)
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.getGson()))
                .build()
    }

    /**
     * The delegate is kept as its own value so refreshBaseUrl can call isInitialized without
     * forcing a build.
     */
    private val retrofit by retrofitDelegate

    /**
     * Retrofit实例化中
     */
    private val retrofitPrivateDelegate = lazy {
        if (baseUrl == null) {
            throw IllegalArgumentException(
                    "you need config baseUrl first,then can send net request!")
        }
        // With lockCer false no SSL socket factory is set, so this client keeps OkHttp's or the
        // user's TLS settings. clientDefault and upgradeCer never touch it.
        val client = okHttpClient(false)
        Retrofit.Builder().baseUrl(HttpUrl.Builder()
                .scheme(baseUrl!!.scheme())
                .host(baseUrl!!.host())
                .port(baseUrl!!.port())
                .build()
        )
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.getGson()))
                .build()
    }

    private val retrofitPrivate by retrofitPrivateDelegate

    /**
     * Forces the default lazy Retrofit on first use, so this throws IllegalArgumentException while
     * baseUrl is still null.
     */
    fun <T> create(serviceClass: Class<T>): T {
        return retrofit.create(serviceClass)
    }

    inline fun <reified T> create(): T = create(T::class.java)

    /**
     * 创建私有的Moudle
     */
    fun <T> createPrivate(serviceClass: Class<T>): T {
        return retrofitPrivate.create(serviceClass)
    }

    inline fun <reified T> createPrivate(): T = createPrivate(T::class.java)

    /**
     * 同步请求
     */
    @Throws(IOException::class)
    fun cloneExecute(request: Request): Response {
        // Blocks the calling thread and uses whichever client clientDefault holds now, which is
        // the upgraded one after upgradeCer succeeds.
        return clientDefault.newCall(request).execute()
    }


    /**
     * get okhttpclient builder
     * @param lockCer 是否开启证书验证
     */
    private fun okHttpClient(lockCer: Boolean = true, cerArray: Array<InputStream>? = null
    ): OkHttpClient {
        // Each call starts a fresh builder, so each client gets its own connection pool unless
        // clientOption supplies one.
        val okHttpClientBuilder = OkHttpClient.Builder()

        // 处理用户配置okhttpClient
        val clientOption = WDNetClient.clientOption?.clientOption()
        // User interceptors are added before the built-in ones below, so they come earlier in the
        // chain and see each request before those three interceptors do.
        clientOption?.let {
            it.interceptors?.forEach { iterator ->
                okHttpClientBuilder.addInterceptor(iterator)
            }

            it.networkInterceptors?.forEach { iterator ->
                okHttpClientBuilder.addNetworkInterceptor(iterator)
            }

            it.authenticator?.let {
                okHttpClientBuilder.authenticator(it)
            }

            it.cache?.let {
                okHttpClientBuilder.cache(it)
            }

            it.certificatePinner?.let {
                okHttpClientBuilder.certificatePinner(it)
            }

            it.connectionPool?.let {
                okHttpClientBuilder.connectionPool(it)
            }

            it.connectionSpec?.let {
                okHttpClientBuilder.connectionSpecs(it)
            }

            it.cookieJar?.let {
                okHttpClientBuilder.cookieJar(it)
            }

            it.dispatcher?.let {
                okHttpClientBuilder.dispatcher(it)
            }

            it.dns?.let {
                okHttpClientBuilder.dns(it)
            }

            it.hostnameVerifier?.let {
                okHttpClientBuilder.hostnameVerifier(it)
            }

            it.protocols?.let {
                okHttpClientBuilder.protocols(it)
            }

            it.proxy?.let {
                okHttpClientBuilder.proxy(it)
            }

            it.proxyAuthenticator?.let {
                okHttpClientBuilder.proxyAuthenticator(it)
            }

            it.proxySelector?.let {
                okHttpClientBuilder.proxySelector(it)
            }

            it.followRedirects?.let {
                okHttpClientBuilder.followRedirects(it)
            }

            it.followSslRedirects?.let {
                okHttpClientBuilder.followSslRedirects(it)
            }
        }


        // WDNetClient values are read as seconds at build time, so later changes affect only
        // clients built afterwards.
        okHttpClientBuilder.connectTimeout(WDNetClient.connectTimeout, TimeUnit.SECONDS)
            .readTimeout(WDNetClient.readTimeout, TimeUnit.SECONDS)
            .writeTimeout(WDNetClient.writeTimeout, TimeUnit.SECONDS)

        // Added after any user network interceptors, so it runs later in the network chain than
        // them.
        if (WDNetClient.isShowLog) {
            okHttpClientBuilder.addNetworkInterceptor(WDInterceptor.logInterceptor)
        }
        // If the generator returns null, no custom socket factory is set and the client keeps the
        // default TLS setup.
        if (lockCer) {
            val socketAndX509TrustManager = SSLSocketBuilder.generateSSLSocketAndX509TrustManager(
                cerArray
            )
            socketAndX509TrustManager?.let {
                okHttpClientBuilder.sslSocketFactory(
                    it.first,
                    it.second
                )
            }
        }

        // Added in this order (domain, then time calibration, then token), so each sees the
        // request as the one before it left it.
        okHttpClientBuilder.addInterceptor(
            WDInterceptor.dynamicDomainInterceptor
        )
        okHttpClientBuilder.addInterceptor(
            WDInterceptor.timeCalibrationInterceptor
        )
        okHttpClientBuilder.addInterceptor(
            WDInterceptor.tokenInterceptor
        )
        return okHttpClientBuilder.build()
    }

    /**
     * 升级证书，替换默认Retrofit的callFactory并清空serviceMethodCache
     * @param cerArray 需要升级证书的输入流数组
     */
    fun upgradeCer(cerArray: Array<InputStream>) {
        // Any failure is logged and swallowed, and clientDefault keeps its old client unless the
        // reflective set below succeeded.
        try {
            WDNetLog.d("WDRetrofitServiceCreator=====>upgradeCer start ${cerArray.size}")
            val okHttpClient = okHttpClient(cerArray = cerArray)
            // Reading retrofit builds the default instance if needed, which requires baseUrl and
            // assigns clientDefault, which is then replaced below.
            val callFactoryField = retrofit.javaClass.getDeclaredField("callFactory")
            callFactoryField.isAccessible = true
            callFactoryField.set(retrofit, okHttpClient)
            clientDefault = okHttpClient
            // Cached service methods were built with the old call factory, so the cache is emptied
            // to rebuild them with the new client.
            clearServiceMethodCache(retrofit)
            WDNetLog.d("WDRetrofitServiceCreator=====>upgradeCer end ${cerArray.size}")
        } catch (e: Exception) {
            e.printStackTrace()
            WDNetLog.d("WDRetrofitServiceCreator=====>upgradeCer exception:${e.message}")
        }
    }

    private fun clearServiceMethodCache(target: Retrofit) {
        val field = target.javaClass.getDeclaredField("serviceMethodCache")
        field.isAccessible = true
        val cache = field.get(target)
        // Only a ConcurrentHashMap is cleared, and any other type is left as it is without an
        // error.
        if (cache is ConcurrentHashMap<*, *>) {
            cache.clear()
        }
    }

    /**
     * 刷新baseUrl
     * @param newBaseUrl 新的baseurl
     */
    private fun refreshBaseUrl(newBaseUrl: HttpUrl) {
        try {
            // Instances not yet built are skipped, and they read the new baseUrl when first built
            // because the setter stores the field afterwards.
            if (retrofitDelegate.isInitialized()) {
                setBaseUrl(retrofit, newBaseUrl)
            }
            if (retrofitPrivateDelegate.isInitialized()) {
                setBaseUrl(retrofitPrivate, newBaseUrl)
            }
        } catch (e: Exception) {
            // The exception is only logged and the setter goes on to store the new value.
            WDNetLog.d("refreshBaseUrl newBaseUrl:$newBaseUrl =====>exception:${e.message}")
        }
    }

    private fun setBaseUrl(target: Retrofit, newBaseUrl: HttpUrl) {
        val newRetrofitBaseUrlField = target.javaClass.getDeclaredField("baseUrl")
        newRetrofitBaseUrlField.isAccessible = true
        // This writes Retrofit's private "baseUrl" field by reflection with only the scheme,
        // host and port of the new URL, as the first build takes them. Any failure is only
        // logged, and the setter still stores the value.
        newRetrofitBaseUrlField[target] = HttpUrl.Builder()
                .scheme(newBaseUrl.scheme())
                .host(newBaseUrl.host())
                .port(newBaseUrl.port())
                .build()
        // Clears cached service methods so later calls are rebuilt against the new base URL.
        clearServiceMethodCache(target)
    }
}
