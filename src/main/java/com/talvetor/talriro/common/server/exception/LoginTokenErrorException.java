/*
 * Subtype of OperationFailedException, so it passes through the same message, code and flag
 * handling as any operation failure.
 */
package com.talvetor.talriro.common.server.exception;

public class LoginTokenErrorException extends OperationFailedException {

    private static final long serialVersionUID = -3195062298288422820L;

    public LoginTokenErrorException(String msg) {
        super(msg);
    }

    public LoginTokenErrorException(String msg, int code, int flag) {
        super(msg, code, flag);
    }
}
