/*
 * IM event throwable, created only through getThrowable, which first runs the message through the
 * inherited wrapMsg.
 */
package com.ixverel.bhc.im.module;

import com.ixverel.bhc.base.exception.wrap.WrapThrowable;

public class IMEventThrowable extends WrapThrowable {
    private IMEventThrowable(String message) {
        super(message);
    }

    public static Throwable getThrowable(String message) {
        return new IMEventThrowable(wrapMsg(message));
    }
}
