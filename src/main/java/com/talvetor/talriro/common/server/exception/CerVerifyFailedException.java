/*
 * Checked exception whose four constructors pass a message, a cause, both or neither straight to
 * Exception, with no state of its own.
 */
package com.talvetor.talriro.common.server.exception;

public class CerVerifyFailedException extends Exception{

    public CerVerifyFailedException() {
        super();
    }

    public CerVerifyFailedException(String message) {
        super(message);
    }

    public CerVerifyFailedException(String message, Throwable cause) {
        super(message, cause);
    }

    public CerVerifyFailedException(Throwable cause) {
        super(cause);
    }
}
