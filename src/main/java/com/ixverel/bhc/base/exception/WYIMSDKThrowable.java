/*
 * Throwable type tagging errors from the IM SDK, built only through the static factory.
 */
package com.ixverel.bhc.base.exception;

import com.ixverel.bhc.base.exception.wrap.WrapThrowable;

/**
 * T - 网易IM SDK
 */
public class WYIMSDKThrowable extends WrapThrowable {

    private WYIMSDKThrowable(String string, Throwable throwable) {

        super(string, throwable);
    }

    /**
     * The message passes through the inherited wrapMsg; the cause is kept as given.
     */
    public static Throwable getThrowable(String string, Throwable throwable) {

        return new WYIMSDKThrowable(wrapMsg(string), throwable);
    }
}
