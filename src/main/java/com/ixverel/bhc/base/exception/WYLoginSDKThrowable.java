/*
 * Throwable type tagging IM account-login errors; it carries only a message, built from one or two
 * strings.
 */
package com.ixverel.bhc.base.exception;

import com.ixverel.bhc.base.exception.wrap.WrapThrowable;

/**
 * T - 网易IM账号登录
 */
public class WYLoginSDKThrowable extends WrapThrowable {

    private WYLoginSDKThrowable(String string) {

        super(string);
    }

    /**
     * Delegates to the two-argument factory with null as the second string.
     */
    public static Throwable getThrowable(String string) {

        return getThrowable(string, null);
    }

    /**
     * Both strings go to the two-argument wrapMsg, and no cause is attached.
     */
    public static Throwable getThrowable(String string, String f_wy_login_error) {

        return new WYLoginSDKThrowable(wrapMsg(string, f_wy_login_error));
    }
}
