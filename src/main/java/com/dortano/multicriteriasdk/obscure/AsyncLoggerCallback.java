/*
 * Adapts a Callback2 and a Logger so that each success, error and log call runs as a task on the
 * given executor instead of on the caller's thread. Each method first checks its target field and
 * quietly drops the call when that field is null. Success delivery is guarded: a Throwable thrown
 * by the callback's onSuccess becomes a second, separately posted onError. logError feeds both
 * paths, reporting the Throwable to the callback before logging it.
 */
package com.dortano.multicriteriasdk.obscure;

import java.util.concurrent.Executor;

public final class AsyncLoggerCallback implements Callback2, Logger{
    public Logger logger;
    public Executor executor;
    public Callback2 callback;

    public AsyncLoggerCallback(Logger logger, Executor executor, Callback2 callback) {
        this.logger = logger;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final Object _result) {
        if (callback == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try{
                    // The callback field is read when the task runs, not when it is posted.
                    getCallback(AsyncLoggerCallback.this).onSuccess(_result);
                }catch(Throwable t){
                   onError(t);
                }
            }
        });
    }

    @Override
    public void logDebug(final String _message) {
        if (logger == null){
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                getLogger(AsyncLoggerCallback.this).logDebug(_message);
            }
        });

    }

    @Override
    public void onError(final Throwable _error) {
        if (callback == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                getCallback(AsyncLoggerCallback.this).onError(_error);
            }
        });
    }

    @Override
    public void logError(final String _message, final Throwable _error) {
        // This runs before the logger null check, so the error still reaches the callback when no
        // logger is set.
        onError(_error);
        if (logger == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                getLogger(AsyncLoggerCallback.this).logError(_message, _error);
            }
        });
    }

    @Override
    public void logInfo(final String _message) {
        if (logger == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                getLogger(AsyncLoggerCallback.this).logInfo(_message);
            }
        });
    }

    public static Callback2 getCallback(AsyncLoggerCallback asyncLoggerCallback){
        return asyncLoggerCallback.callback;
    }

    public static Logger getLogger(AsyncLoggerCallback asyncLoggerCallback){
        return asyncLoggerCallback.logger;
    }
}
