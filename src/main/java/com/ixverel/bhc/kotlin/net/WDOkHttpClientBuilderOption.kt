/*
 * Holds optional OkHttp client settings as mutable properties that all start null, so a caller
 * sets only the ones it needs.
 */
package com.ixverel.bhc.kotlin.net

import java.net.Proxy
import java.net.ProxySelector
import javax.net.ssl.HostnameVerifier
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.ConnectionPool
import okhttp3.ConnectionSpec
import okhttp3.CookieJar
import okhttp3.Dispatcher
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.Protocol

/**
 * OkHttpClient settings of a WDHttpClientOption; WDRetrofitServiceCreator applies each one that is
 * set and leaves the builder's default for each null.
 */
class WDOkHttpClientBuilderOption {
    /**
     * These are two lists because OkHttp runs application interceptors once per call and network
     * interceptors on each network request, redirects included.
     */
    var interceptors: List<Interceptor>? = null
    var networkInterceptors: List<Interceptor>? = null
    /**
     * authenticator answers a server's 401 challenge; proxyAuthenticator answers a proxy's 407.
     */
    var authenticator: Authenticator? = null
    var cache: Cache? = null
    var certificatePinner: CertificatePinner? = null
    var connectionPool: ConnectionPool? = null
    var connectionSpec: List<ConnectionSpec>? = null
    var cookieJar: CookieJar? = null
    var dispatcher: Dispatcher? = null
    var dns: Dns? = null
    var hostnameVerifier: HostnameVerifier? = null
    var protocols: List<Protocol>? = null
    var proxy: Proxy? = null
    var proxyAuthenticator: Authenticator? = null
    var proxySelector: ProxySelector? = null
    /**
     * followSslRedirects decides redirects that cross between HTTPS and HTTP.
     */
    var followRedirects: Boolean? = null
    var followSslRedirects: Boolean? = null
}
