/*
 * Throwable type tagging screenshot errors, built only through the static factory.
 */
package com.ixverel.bhc.base.exception;

import com.ixverel.bhc.base.exception.wrap.WrapThrowable;

/**
 * T - screenshot
 */
public class ScreenShotThrowable extends WrapThrowable {

    private ScreenShotThrowable(String string, Throwable throwable) {

        super(string, throwable);
    }

    /**
     * The message passes through the inherited wrapMsg; the cause is kept as given.
     */
    public static Throwable getThrowable(String string, Throwable throwable) {

        return new ScreenShotThrowable(wrapMsg(string), throwable);
    }
}
