/*
 * Contract pairing a readable description of an error with a retry decision.
 */
package com.talriro.wypermitsdk.exception;

public interface ErrorHandler {
    String describe(Throwable e);

    boolean shouldRetry(Throwable e);
}
