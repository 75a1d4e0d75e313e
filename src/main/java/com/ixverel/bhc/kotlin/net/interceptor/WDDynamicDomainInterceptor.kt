package com.ixverel.bhc.kotlin.net.interceptor

import java.io.IOException

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

import retrofit2.Invocation

/**
 * Replaces scheme, host and port of the request URL with the ones given by
 * [CustomBaseUrl] on the invoked Retrofit method.
 */
class WDDynamicDomainInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var req = chain.request()
        // Retrofit tags each request with its Invocation. Requests built without Retrofit have
        // none and pass through unchanged.
        val invocation = req.tag(Invocation::class.java)
        if (invocation != null) {
            val customBaseUrl = invocation.method().getAnnotation(CustomBaseUrl::class.java)
            if (customBaseUrl != null) {
                // An unparsable baseUrl gives null, so the request keeps its original URL.
                val url = HttpUrl.parse(customBaseUrl.baseUrl)
                if (url != null) {
                    val newUrl = req.url().newBuilder().scheme(url.scheme())
                        .host(url.host()).port(url.port()).build()
                    req = req.newBuilder().url(newUrl).build()
                }
            }
        }
        return chain.proceed(req)
    }
}
