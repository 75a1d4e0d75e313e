/*
 * Pluggable policy that decides whether an error toast is hidden and what text it shows.
 */
package com.talvetor.talriro.common.server.exception;

/**
 * 异常处理  interface
 */
public interface IExceptionToast {
    boolean isHideToast(Throwable t);

    String formatExceptionMessage(Throwable t);
}
