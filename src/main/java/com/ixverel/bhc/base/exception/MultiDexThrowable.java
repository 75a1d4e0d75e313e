/*
 * Throwable type tagging MultiDex errors, built only through the static factory.
 */
package com.ixverel.bhc.base.exception;

import com.ixverel.bhc.base.exception.wrap.WrapThrowable;

/**
 * T - MultiDex
 */
public class MultiDexThrowable extends WrapThrowable {

    private MultiDexThrowable(String string, Throwable throwable) {

        super(string, throwable);
    }

    /**
     * The message passes through the inherited wrapMsg; the cause is kept as given.
     */
    public static Throwable getThrowable(String string, Throwable throwable) {

        return new MultiDexThrowable(wrapMsg(string), throwable);
    }
}
