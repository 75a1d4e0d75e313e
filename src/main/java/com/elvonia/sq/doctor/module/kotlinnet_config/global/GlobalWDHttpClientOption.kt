/*
 * Configures the HTTP client. Every clientOption call builds a new builder option whose only
 * interceptor is a WDSignInterceptor bound to the constructor's clientId, and auth asks
 * AccountServiceManager for the token on each read, so a later login is seen without rebuilding.
 */
package com.elvonia.sq.doctor.module.kotlinnet_config.global

import com.elvonia.sq.doctor.module.kotlinnet_config.sign.WDSignInterceptor
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager
import com.ixverel.bhc.kotlin.net.WDHttpClientOption
import com.ixverel.bhc.kotlin.net.WDOkHttpClientBuilderOption
import okhttp3.Interceptor

class GlobalWDHttpClientOption(private val clientId: String) : WDHttpClientOption(){

    override fun clientOption(): WDOkHttpClientBuilderOption {
        val interceptors = mutableListOf<Interceptor>().apply {
            add(WDSignInterceptor(clientId))
        }
        return WDOkHttpClientBuilderOption().apply {
            this.interceptors = interceptors
        }
    }

    override val auth: String
        get() = AccountServiceManager.getInstance().token



}
