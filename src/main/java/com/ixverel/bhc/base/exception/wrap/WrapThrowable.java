/*
 * Base Throwable for the wrapped exceptions. Subclasses call the protected constructors, usually
 * with a message built by wrapMsg, which puts the caller's text inside double angle brackets and
 * appends the ExtraThrowableInfo text.
 */
package com.ixverel.bhc.base.exception.wrap;

import android.text.TextUtils;

import com.ixverel.bhc.base.exception.info.ExtraThrowableInfo;

/**
 * 包装异常类
 */

public class WrapThrowable extends Throwable{

    protected WrapThrowable(String message) {
        super(message);
    }

    protected WrapThrowable(Throwable cause) {
        super(cause);
    }

    protected WrapThrowable(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 将自定义异常信息包装成
     * "<<" + message + ">>" + extra_info字符串
     */
    protected static String wrapMsg(String message){
        return wrapMsg(message, null);
    }
    /**
     * 将自定义异常信息包装成
     * "<<" + message + ">>" + ExtraThrowableInfo.toString()字符串
     */
    protected static String wrapMsg(String message, String extra_info){
        // A null or empty message drops the brackets, so the result is only the ExtraThrowableInfo
        // text. The one-argument overload passes null as extra info.
        return (TextUtils.isEmpty(message) ? "" : ("<<"+message+">>"))
                + new ExtraThrowableInfo(extra_info).toString();
    }
}
