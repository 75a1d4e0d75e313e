/*
 * Checked exception with a message; debug builds suppress its toast in ExceptionUtils.
 */
package com.talvetor.talriro.common.server.exception;

/**
 * 用户token刷新失败
 */

public class TokenRefreshFailedException extends Exception {
    public TokenRefreshFailedException(String msg) {
        super(msg);
    }
}
