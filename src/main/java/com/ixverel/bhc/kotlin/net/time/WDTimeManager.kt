/*
 * Keeps one shared clock that, once given a server timestamp, reports that timestamp advanced by
 * the elapsedRealtime passed since, so later changes to the device's wall clock do not affect it.
 * Until then it reports System.currentTimeMillis. Both public methods synchronize on the single
 * instance, so a reading never mixes values from before and after a calibration.
 */
package com.ixverel.bhc.kotlin.net.time

import android.os.SystemClock
import com.ixverel.bhc.kotlin.net.log.WDNetLog

/**
 *  校准时间戳
 */
class WDTimeManager private constructor(){

    /**
     * Only read to choose the label in the log line.
     */
    var mTimeType :Int

    //校准时的开机时长，毫秒
    private var mRemoteTimeElapse :Long = 0
    //当前时间戳
    private var mMilliseconds :Long


    //取本地
    private fun getLocalTime(): Long{
        mTimeType = LOCAL_TIME
        mRemoteTimeElapse = 0
        mMilliseconds = System.currentTimeMillis()

        WDNetLog.d(TAG, "getLocalTime localMilliseconds:$mMilliseconds")
        return mMilliseconds
    }


    @Synchronized
    fun calibrationTime(remoteMilliseconds: Long){

        // A zero timestamp is ignored and the previous state is kept.
        if (remoteMilliseconds.toLong() == 0L) {
            return
        }
        mTimeType = REMOTE_TIME

        mMilliseconds = remoteMilliseconds
        mRemoteTimeElapse = SystemClock.elapsedRealtime()

        WDNetLog.d(TAG, "calibrationTime remoteMilliseconds:$remoteMilliseconds\tmRemoteTimeElapse:$mRemoteTimeElapse")

    }

    /**
     * 返回校准后的毫秒时间戳
     */
    @Synchronized
    fun getEnsureMilliseconds(): Long{
        val ensureMilliseconds :Long

        // Zero elapse marks the uncalibrated state; getLocalTime writes zero back, so it stays
        // uncalibrated until calibrationTime runs.
        if (mRemoteTimeElapse.toLong() == 0L){
            ensureMilliseconds = getLocalTime()
        }else{
            // E.g. calibrated to 1,000,000 at elapsed 5,000, then read at elapsed 7,500, gives
            // 1,002,500.
            ensureMilliseconds = mMilliseconds.toLong() + SystemClock.elapsedRealtime() - mRemoteTimeElapse.toLong()
        }

        WDNetLog.d(TAG, "mTimeType:${if (mTimeType == LOCAL_TIME) "LOCAL_TIME" else "REMOTE_TIME"}\tensureMilliseconds:$ensureMilliseconds")

        return ensureMilliseconds
    }

    init {
        mTimeType = LOCAL_TIME
        mMilliseconds = System.currentTimeMillis()
    }

    companion object{

        private const val TAG = "TimeManager"

        private const val LOCAL_TIME = 1
        private const val REMOTE_TIME = 2

        /**
         * Created when the companion is initialised, so the first access to instance constructs
         * it.
         */
        val instance = WDTimeManager()
    }


}
