/*
 * Throwable type tagging cookie-handling errors, built only through the static factory.
 */
package com.ixverel.bhc.base.exception;

import com.ixverel.bhc.base.exception.wrap.WrapThrowable;

/**
 * T - cookie操作
 */
public class CookieThrowable extends WrapThrowable {

    private CookieThrowable(String string, Throwable throwable) {

        super(string, throwable);
    }

    /**
     * The message passes through the inherited wrapMsg; the cause is kept as given.
     */
    public static Throwable getThrowable(String string, Throwable throwable) {

        return new CookieThrowable(wrapMsg(string), throwable);
    }
}
