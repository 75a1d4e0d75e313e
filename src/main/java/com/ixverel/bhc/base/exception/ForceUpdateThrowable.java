/*
 * Throwable type tagging forced-update errors, built only through the static factory.
 */
package com.ixverel.bhc.base.exception;

import com.ixverel.bhc.base.exception.wrap.WrapThrowable;

/**
 * T - 强制升级
 */
public class ForceUpdateThrowable extends WrapThrowable {

    private ForceUpdateThrowable(String string, Throwable throwable) {

        super(string, throwable);
    }

    /**
     * The message passes through the inherited wrapMsg; the cause is kept as given.
     */
    public static Throwable getThrowable(String string, Throwable throwable) {

        return new ForceUpdateThrowable(wrapMsg(string), throwable);
    }
}
