/*
 * Throwable type tagging network result-code errors; it carries a message but no cause.
 */
package com.ixverel.bhc.base.exception;

import com.ixverel.bhc.base.exception.wrap.WrapThrowable;

/**
 * T - netCode
 * 网络请求结果码
 */
public class NetCodeThrowable extends WrapThrowable {

    private NetCodeThrowable(String string) {

        super(string);
    }

    /**
     * The only way to build one: wraps the message with the inherited wrapMsg.
     */
    public static Throwable getThrowable(String string) {

        return new NetCodeThrowable(wrapMsg(string));
    }
}
