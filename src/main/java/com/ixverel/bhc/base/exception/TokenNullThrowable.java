/*
 * Throwable type tagging empty-token errors; it carries a message but no cause.
 */
package com.ixverel.bhc.base.exception;

import com.ixverel.bhc.base.exception.wrap.WrapThrowable;

/**
 * T - Token为空
 */
public class TokenNullThrowable extends WrapThrowable {

    private TokenNullThrowable(String string) {

        super(string);
    }

    /**
     * The only way to build one: wraps the message with the inherited wrapMsg.
     */
    public static Throwable getThrowable(String string) {

        return new TokenNullThrowable(wrapMsg(string));
    }
}
