/*
 * Static helpers that turn a Throwable into user-facing text and decide from its type and
 * ApiException code whether a request may be retried.
 */
package com.talriro.wypermitsdk.exception;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.text.ParseException;

import org.json.JSONException;

import com.talriro.wypermitsdk.core.PermitSdk;

public class ErrorUtils {
    /**
     * Checks run in order, so ApiException keeps its own message and any IOException gets the
     * timeout text; the final concatenation turns a null message into "null".
     */
    public static String getErrorMessage(Throwable throwable){
        if (throwable instanceof ApiException) {
            return throwable.getMessage();
        }
        if (throwable instanceof JSONException) {
            return "";
        }
        if (throwable instanceof IOException) {
            return "网络读取超时";
        }
        if (throwable instanceof ParseException) {
            return "日期格式出错";
        }
        return ""+throwable.getMessage();
    }

    public static boolean isRetryable(Throwable throwable) {
        if(throwable instanceof ApiException){
            int code = ((ApiException) throwable).getCode();
            // Codes -6, -4, -96, -97 and -2 always retry; -3, -5, -7, -8, -9, -98 and -99 only
            // outside debug, so -3 retries in release but not in debug. isDebug runs for every
            // code outside the first five and needs init.
            return code == -6
                    || code == -4
                    || code == -96
                    || code == -97
                    || code == -2
                    || !PermitSdk.getInstance().isDebug() && (code == -3
                    || code == -5
                    || code == -7
                    || code == -8
                    || code == -9
                    || code == -98
                    || code == -99);
        } else if(throwable instanceof InterruptedIOException){

            return true;
        } else if(throwable instanceof NullPointerException){

            return true;
        } else if (throwable instanceof NetworkException) {

            return true;
        }
        return false;
    }
}
