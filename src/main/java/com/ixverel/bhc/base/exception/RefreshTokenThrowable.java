/*
 * Throwable type tagging token-refresh errors, with two private constructors reached through
 * matching static factories.
 */
package com.ixverel.bhc.base.exception;

import com.ixverel.bhc.base.exception.wrap.WrapThrowable;

/**
 * T - 刷新Token
 */
public class RefreshTokenThrowable extends WrapThrowable {

    private RefreshTokenThrowable(String string) {

        super(string);
    }

    private RefreshTokenThrowable(String string, Throwable throwable) {

        super(string, throwable);
    }

    /**
     * Use when there is no underlying cause; only the wrapped message is stored.
     */
    public static Throwable getThrowable(String string) {

        return new RefreshTokenThrowable(wrapMsg(string));
    }

    /**
     * Use when wrapping another throwable; the message is wrapped and the cause kept.
     */
    public static Throwable getThrowable(String string, Throwable throwable) {

        return new RefreshTokenThrowable(wrapMsg(string), throwable);
    }
}
