/*
 * Turns a throwable into user-facing Chinese text and decides whether its error toast is
 * suppressed. getErrorMessage tests types in order and the first match wins. shouldSuppressToast
 * has two policies chosen by RuntimeHelper.DEBUG: debug builds hide only listed failure codes and
 * a few exception types, and other builds hide everything except an OperationFailedException with
 * a nonzero flag.
 */
package com.talvetor.talriro.common.server.exception;

import com.talvetor.talriro.common.server.okhttp.RuntimeHelper;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.text.ParseException;

import org.json.JSONException;

public class ExceptionUtils {

    public static String getErrorMessage(Throwable t) {
        if (t instanceof OperationFailedException) {
            return t.getMessage();
        } else if (t instanceof JSONException) {
            return "服务器数据解析失败";
        } else if (t instanceof IOException) {
            // Every IOException subtype lands here, so a refused connection also gets the
            // read-timeout text.
            return "网络读取超时";
        } else if (t instanceof ParseException) {
            return "日期格式出错";
        } else {
            // For example, an IllegalStateException with message "x" gives the unknown-error
            // prefix followed by "x"; a null message appends "null".
            return "未知错误:" + t.getMessage();
        }
    }

    /**
     * 不展示异常message
     */
    public static boolean shouldSuppressToast(Throwable t) {
        if (RuntimeHelper.DEBUG) {
            // In debug builds the default is to show: only these five codes and the three
            // exception types below return true.
            if (t instanceof OperationFailedException) {
                OperationFailedException exception = (OperationFailedException) t;
                return exception.getCode() == -6
                        || exception.getCode() == -4
                        || exception.getCode() == -96
                        || exception.getCode() == -97
                        || exception.getCode() == -2;
            } else if (t instanceof InterruptedIOException
                    || t instanceof NullPointerException
                    || t instanceof TokenRefreshFailedException) {
                return true;
            } else {
                return false;
            }
        } else {
            // Outside debug builds the default is to hide; only an OperationFailedException with a
            // nonzero flag shows, and the flag defaults to 1.
            if (t instanceof OperationFailedException) {
                return ((OperationFailedException) t).getFlag() == 0;
            } else {
                return true;
            }
        }
    }
}
