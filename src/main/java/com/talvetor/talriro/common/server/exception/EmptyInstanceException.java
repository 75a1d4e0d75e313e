/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.talvetor.talriro.common.server.exception;

/**
 * 未初始化框架异常
 */
public class EmptyInstanceException extends RuntimeException {

    public EmptyInstanceException(String message) {
        super(message);
    }
}
