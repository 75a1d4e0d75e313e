package com.dortano.multicriteriasdk.obscure;

/**
 * The result of a task run by NamedTaskRunnable: its value, or the error it threw.
 */
public interface Callback2 {
    void onSuccess(Object result);

    void onError(Throwable error);
}
