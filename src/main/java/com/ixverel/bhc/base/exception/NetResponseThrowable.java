/*
 * Throwable type tagging network-response errors, built only through the static factory.
 */
package com.ixverel.bhc.base.exception;

import com.ixverel.bhc.base.exception.wrap.WrapThrowable;

/**
 * T - 网络响应
 */
public class NetResponseThrowable extends WrapThrowable {

    private NetResponseThrowable(String string, Throwable throwable) {

        super(string, throwable);
    }

    /**
     * The message passes through the inherited wrapMsg; the cause is kept as given.
     */
    public static Throwable getThrowable(String string, Throwable throwable) {

        return new NetResponseThrowable(wrapMsg(string), throwable);
    }
}
