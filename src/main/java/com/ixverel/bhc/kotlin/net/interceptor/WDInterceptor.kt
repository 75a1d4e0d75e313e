/*
 * Keeps one shared instance of each network interceptor in a singleton, so every client that adds
 * them reuses the same objects.
 */
package com.ixverel.bhc.kotlin.net.interceptor

import com.ixverel.bhc.kotlin.net.time.WDTimeCalibrationInterceptor
import com.ixverel.bhc.kotlin.net.token.WDTokenInterceptor

object WDInterceptor {
    val dynamicDomainInterceptor: WDDynamicDomainInterceptor = WDDynamicDomainInterceptor()
    /**
     * Built on first read with the tag WDKotlinNet.
     */
    val logInterceptor: WDNetLoggerInterceptor by lazy {
        WDNetLoggerInterceptor("WDKotlinNet")
    }
    val timeCalibrationInterceptor: WDTimeCalibrationInterceptor = WDTimeCalibrationInterceptor()
    val tokenInterceptor: WDTokenInterceptor = WDTokenInterceptor()
}
