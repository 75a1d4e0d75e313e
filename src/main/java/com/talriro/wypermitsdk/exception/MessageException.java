/*
 * ApiException with only a message, hence code 0 and not retryable.
 */
package com.talriro.wypermitsdk.exception;

public class MessageException extends ApiException {
    public MessageException(String message){
        super(message);
    }
}
