/*
 * OkHttp interceptor that times each call with nanoTime and passes the response's Date header to
 * WDTimeManager. It does so only when this round trip was no slower than the fastest one that has
 * calibrated so far, so the server time seen with the least delay wins.
 */
package com.ixverel.bhc.kotlin.net.time

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

class WDTimeCalibrationInterceptor: Interceptor {

    /**
     * Starts at Long.MAX_VALUE so the first response carrying a Date always calibrates; an equal
     * duration calibrates again.
     */
    private var mMinSpendTime : Long = Long.MAX_VALUE

    override fun intercept(chain: Interceptor.Chain): Response {

        val sendReqTime = System.nanoTime()

        val response = chain.proceed(chain.request())

        val sendResTime = System.nanoTime()

        calibration(sendResTime - sendReqTime, response.headers())

        return response
    }

    /**
     * 对时间戳进行校准
     *
     * @param spendTime 接口耗时
     * @param headers   响应头数据
     */
    private fun calibration(spendTime :Long, headers: Headers?) {
        if (headers == null) {
            return
        }
        //本地请求耗时大于上一次耗时时，暂不进行校准
        if (spendTime > mMinSpendTime){
            return
        }

        // A missing or unparseable Date gives null, and then the minimum stays unchanged.
        val date = headers.getDate("Date")

        if (date != null){
            WDTimeManager.instance.calibrationTime(date.time)
            mMinSpendTime = spendTime
        }
    }

}
