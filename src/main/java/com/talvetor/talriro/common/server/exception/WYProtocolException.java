/*
 * A ProtocolException that carries only a detail message, which getDetailMessage returns
 * unchanged.
 */
package com.talvetor.talriro.common.server.exception;

import java.net.ProtocolException;

/**
 * http状态码不是200时的异常
 */
public class WYProtocolException extends ProtocolException {

    public WYProtocolException(int code, String detailMessage) {
        super(detailMessage);
    }

    public String getDetailMessage() {
        return getMessage();
    }
}
