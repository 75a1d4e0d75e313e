/*
 * Checked network error that ErrorUtils.isRetryable always treats as retryable.
 */
package com.talriro.wypermitsdk.exception;

public class NetworkException extends Exception {
    public NetworkException(String message) {
        super(message);
    }
}
