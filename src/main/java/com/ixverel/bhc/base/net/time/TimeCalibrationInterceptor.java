/*
 * Times each HTTP call through the OkHttp chain. When a response is the fastest seen so far and
 * carries a Date header, its date is fed to TimeManager as the server time.
 */
package com.ixverel.bhc.base.net.time;

import java.io.IOException;
import java.util.Date;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimeCalibrationInterceptor implements Interceptor {
    private long mMinSpendTime = Long.MAX_VALUE;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long startTime = System.nanoTime();
        Response response = chain.proceed(request);
        long spendTime = System.nanoTime() - startTime;
        calibration(spendTime, response.headers());
        return response;
    }

    /**
     * Despite the parameter name, the duration is in nanoseconds. mMinSpendTime starts at
     * Long.MAX_VALUE, so the first response with a Date header always calibrates.
     */
    private synchronized void calibration(long totalMill, Headers headers) {
        if (headers == null) {
            return;
        }
        // only calibrate with the fastest response seen so far
        if (totalMill > mMinSpendTime) {
            return;
        }

        Date date = headers.getDate("Date");
        if (date != null) {
            long remoteMill = date.getTime();
            TimeManager.getInstance().calibrationTime(remoteMill);
            // The minimum moves only when a date was applied, so undated fast responses do not
            // block later calibration.
            mMinSpendTime = totalMill;
        }
    }
}
