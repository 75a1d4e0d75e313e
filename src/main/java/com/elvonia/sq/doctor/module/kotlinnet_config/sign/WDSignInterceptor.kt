/*
 * Adds gateway headers to each OkHttp request (client id, ten-character nonce, timestamp, source
 * id, token when present, authentication type). It then signs a built snapshot of the request with
 * WDSignUtils and sends the request on. Headers added before the snapshot are signed unless
 * ignored; the two signature headers are added after it.
 */
package com.elvonia.sq.doctor.module.kotlinnet_config.sign

import com.ixverel.bhc.base.ahstore.account.AccountServiceManager
import com.ixverel.bhc.kotlin.net.time.WDTimeManager
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class WDSignInterceptor(private val clientId: String = "") : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Read once, so the header value and the string fed to signing are identical.
        val timestamp = WDTimeManager.instance.getEnsureMilliseconds().toString()
        val requestBuilder = originalRequest.newBuilder()
            .addHeader(
                "Bhc-Gateway-Client-Id",
                clientId
            )
            .addHeader(
                "Bhc-Gateway-Nonce",
                WDSignUtils.getRandomString(10)
            )
            .addHeader(
                "Bhc-Gateway-Timestamp",
                timestamp
            )
            .addHeader("Bhc-Gateway-Source-Id", "10146")
        val accountService = AccountServiceManager.getInstance()
        val token = accountService.token
        if (token != null) {
            requestBuilder.addHeader(
                "Bhc-Gateway-Token",
                token
            )
        }
        requestBuilder.addHeader(
            "Bhc-Gateway-Authentication-Type",
            "2"
        )

        /**
         * 如果需要忽略某个Header，那么将key添加到这个list就行了
         * 例如：ignoreKeys.add("host");
         */
        val ignoreKeys = ArrayList<String>()
        // These are compared with exact case against header names, so they must match the spelling
        // used in addHeader above.
        ignoreKeys.add("Bhc-Gateway-Timestamp")
        ignoreKeys.add("Bhc-Gateway-Client-Id")
        val request = requestBuilder.build()
        val signatureInfo = WDSignUtils.getSignatureInfo(
            request,
            timestamp, ignoreKeys
        );
        // Index 0 is the HMAC signature; index 1 is the signed header names, each followed by a
        // semicolon.
        requestBuilder.addHeader("Bhc-Gateway-Signature", signatureInfo[0])
            .addHeader("Bhc-Gateway-Signature-Headers", signatureInfo[1])
        val response = chain.proceed(requestBuilder.build())
        return response
    }
}
