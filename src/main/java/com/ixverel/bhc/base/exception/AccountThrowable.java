/*
 * Throwable type tagging account-module errors; instances come only from the static factory, since
 * the constructor is private.
 */
package com.ixverel.bhc.base.exception;

import com.ixverel.bhc.base.exception.wrap.WrapThrowable;

/**
 * T - 账户模块
 */
public class AccountThrowable extends WrapThrowable {

    private AccountThrowable(String string, Throwable throwable) {

        super(string, throwable);
    }

    /**
     * Runs the message through the inherited wrapMsg before keeping the cause.
     */
    public static Throwable getThrowable(String string, Throwable throwable) {

        return new AccountThrowable(wrapMsg(string), throwable);
    }
}
