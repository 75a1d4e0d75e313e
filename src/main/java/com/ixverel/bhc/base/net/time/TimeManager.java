/*
 * Keeps a clock that follows server time once it has been calibrated. calibrationTime stores a
 * server timestamp together with the elapsedRealtime moment it arrived. getEnsureMilliseconds then
 * adds the time elapsed since that moment, and falls back to the device clock until any
 * calibration has happened. ensureMilliseconds requests the server timestamp while uncalibrated;
 * that request's listener only logs the result.
 */
package com.ixverel.bhc.base.net.time;

import android.os.SystemClock;

import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

/**
 * 服务器时间管理
 * 不做时区处理
 * 1.时间戳用 {@link #getEnsureMilliseconds()} 获取
 * 2.需要校准的地方调用 {@link #ensureMilliseconds()}
 */
public class TimeManager {

    private static final String TAG = "TimeManager";
    //本地时间
    private static final int LOCAL_TIME = 1;
    //服务器时间
    private static final int REMOTE_TIME = 2;
    private static final TimeManager TIME_MANAGER = new TimeManager();
    private long mMilliseconds;
    /**
     * elapsedRealtime at the last calibration; zero means none has happened, and both public
     * getters read it as that flag.
     */
    private long mRemoteTimeElapse;
    private int mTimeType = LOCAL_TIME;

    private TimeManager() {
        mMilliseconds = System.currentTimeMillis();
    }

    public static TimeManager getInstance() {
        return TIME_MANAGER;
    }

    /**
     * 获取本地时间
     */
    private long getLocalTime() {
        // Resets to the local state on each call, so mMilliseconds holds the last device time
        // read.
        mTimeType = LOCAL_TIME;
        mRemoteTimeElapse = 0;
        mMilliseconds = System.currentTimeMillis();
        ElvoNiaLog.e(TAG, "getLocalTime localMilliseconds:" + mMilliseconds);
        return mMilliseconds;
    }

    /**
     * 从接口获取时间校验
     */
    private void getRemoteTime() {
        TimeRequest timeRequest = new TimeRequest();

        timeRequest.schedule(new BHCNetResponseListener<TimeInfo>() {
            @Override
            public void onSuccess(TimeInfo remoteDate) {
                ElvoNiaLog.e(TAG, "get remote time success! remoteDate:" + remoteDate);
            }

            @Override
            public void onFailed(NetResponseInfo error) {
                ElvoNiaLog.e(TAG, "getRemoteTime error msg:" + error.getMessage());
            }
        });
    }

    public int getTimeType() {
        return mTimeType;
    }

    /**
     * 网络返回的时间校准
     */
    public synchronized void calibrationTime(long remoteMilliseconds) {
        // A zero timestamp is ignored, so it can never overwrite an earlier calibration.
        if (remoteMilliseconds == 0) {
            return;
        }

        mTimeType = REMOTE_TIME;
        mMilliseconds = remoteMilliseconds;
        // elapsedRealtime is not affected by changes to the device clock, so the extrapolated time
        // does not jump when the user changes it.
        mRemoteTimeElapse = SystemClock.elapsedRealtime();
        ElvoNiaLog.e(TAG, "calibrationTime remoteMilliseconds:" + remoteMilliseconds + "\tmRemoteTimeElapse:" + mRemoteTimeElapse);

    }

    /**
     * 没有更新时间就调用接口获取
     */
    public void ensureMilliseconds() {
        if (mRemoteTimeElapse == 0) {
            getRemoteTime();
        }
    }

    /**
     * 获取时间戳
     */
    public synchronized long getEnsureMilliseconds() {
        long ensureMilliseconds;

        if (mRemoteTimeElapse == 0) {
            ensureMilliseconds = getLocalTime();
        } else {
            // Example: calibrated to 1,000,000 when elapsedRealtime was 5,000; a read at 8,000
            // gives 1,003,000.
            ensureMilliseconds = mMilliseconds + (SystemClock.elapsedRealtime() - mRemoteTimeElapse);
        }

        ElvoNiaLog.e(TAG, "mTimeType:" + (mTimeType == LOCAL_TIME ? "LOCAL_TIME" : "REMOTE_TIME") + "\t" + "ensureMilliseconds:" + ensureMilliseconds);
        return ensureMilliseconds;
    }

}
