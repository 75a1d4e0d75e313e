/*
 * Checked exception that only passes a message to Exception.
 */
package com.talvetor.talriro.common.server.exception;

/**
 * 取消网络请求， 请捕获该异常
 */
public class CancelRequestException extends Exception {

    public CancelRequestException(String message) {
        super(message);
    }
}
