/*
 * Throwable type tagging ContextCompat errors; it carries a message but no cause.
 */
package com.ixverel.bhc.base.exception;

import com.ixverel.bhc.base.exception.wrap.WrapThrowable;

/**
 * T - ContextCompat
 */
public class ContextCompatThrowable extends WrapThrowable {

    private ContextCompatThrowable(String string) {

        super(string);
    }

    /**
     * The only way to build one: wraps the message with the inherited wrapMsg.
     */
    public static Throwable getThrowable(String string) {

        return new ContextCompatThrowable(wrapMsg(string));
    }
}
