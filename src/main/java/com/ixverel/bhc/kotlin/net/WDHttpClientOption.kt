/*
 * Supplies the auth string and optional OkHttp builder options for WDNetClient.
 */
package com.ixverel.bhc.kotlin.net

abstract class WDHttpClientOption {
    abstract val auth: String
    abstract fun clientOption(): WDOkHttpClientBuilderOption?
}
