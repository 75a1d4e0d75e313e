/*
 * Function annotation kept at runtime, holding a base URL for WDDynamicDomainInterceptor.
 */
package com.ixverel.bhc.kotlin.net.interceptor

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class CustomBaseUrl(val baseUrl: String)
