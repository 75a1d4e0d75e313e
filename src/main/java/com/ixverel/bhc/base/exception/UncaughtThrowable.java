/*
 * Throwable type tagging uncaught runtime crashes, built only through the static factory.
 */
package com.ixverel.bhc.base.exception;

import com.ixverel.bhc.base.exception.wrap.WrapThrowable;

/**
 * T - 运行崩溃
 */
public class UncaughtThrowable extends WrapThrowable {

    private UncaughtThrowable(String string, Throwable throwable) {

        super(string, throwable);
    }

    /**
     * The message passes through the inherited wrapMsg; the cause is kept as given.
     */
    public static Throwable getThrowable(String string, Throwable throwable) {

        return new UncaughtThrowable(wrapMsg(string), throwable);
    }
}
