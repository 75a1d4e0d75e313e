/*
 * Unchecked SDK exception that carries only a message string.
 */
package com.talriro.wypermitsdk.exception;

public class SdkRuntimeException  extends RuntimeException {
    public SdkRuntimeException(String message) {
        super(message);
    }
}
