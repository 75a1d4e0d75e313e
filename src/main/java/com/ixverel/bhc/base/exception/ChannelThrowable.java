/*
 * Throwable type tagging channel-information errors, built only through the static factory.
 */
package com.ixverel.bhc.base.exception;

import com.ixverel.bhc.base.exception.wrap.WrapThrowable;

/**
 * T - 渠道信息
 */
public class ChannelThrowable extends WrapThrowable {

    private ChannelThrowable(String string, Throwable throwable) {

        super(string, throwable);
    }

    /**
     * The message passes through the inherited wrapMsg; the cause is kept as given.
     */
    public static Throwable getThrowable(String string, Throwable throwable) {

        return new ChannelThrowable(wrapMsg(string), throwable);
    }
}
