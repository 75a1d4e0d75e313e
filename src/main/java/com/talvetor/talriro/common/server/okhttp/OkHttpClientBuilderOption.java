/*
 * Plain holder of public, mutable fields whose types are OkHttp client settings such as
 * interceptors, authenticators and connection pools. It has no logic and no initializers, so every
 * field starts null.
 */
package com.talvetor.talriro.common.server.okhttp;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.List;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.Protocol;

public class OkHttpClientBuilderOption {

    //OkHttpClient
    public Dispatcher dispatcher;
    public Proxy proxy;
    public List<Protocol> protocols;
    public List<ConnectionSpec> connectionSpecs;
    public Cache cache;
    public Dns dns;
    public CertificatePinner certificatePinner;

    //ConnectionPool
    public ConnectionPool connectionPool;

    //ProxySelector
    public ProxySelector proxySelector;

    //CookieJar
    public CookieJar cookieJar;

    //Interceptor
    public List<Interceptor> interceptors;
    /**
     * Kept apart from interceptors, matching OkHttp's split between application and network
     * interceptors.
     */
    public List<Interceptor> networkInterceptors;

    //Authenticator
    public Authenticator authenticator;
    public Authenticator proxyAuthenticator;

    //HostnameVerifier
    public HostnameVerifier hostnameVerifier;

    /**
     * Boxed rather than primitive so each can stay null, distinct from an explicit true or false.
     */
    public Boolean followRedirects;
    public Boolean followSslRedirects;

}
