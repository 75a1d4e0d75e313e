/*
 * Runnable that, each time it runs, names the current thread after the config tag and sends that
 * thread's uncaught exceptions to an AsyncLoggerCallback. It logs the start, runs the runnable if
 * one is set and otherwise the callable, then logs the end. A callable's result goes to onSuccess,
 * and its exception is logged instead of being thrown. The thread keeps its name and handler after
 * run returns.
 */
package com.dortano.multicriteriasdk.obscure;

import java.util.concurrent.Callable;

/**
 * A {@link Runnable} that internally names the thread it's run on (useful for debugging)
 *
 */
public final class NamedTaskRunnable implements Runnable {

    public String threadName;
    public Runnable runnable;
    public AsyncLoggerCallback callback;
    public Callable callable;

    /**
     * The callback wraps the config's logger, executor and callback together.
     */
    public NamedTaskRunnable(CallbackConfig callbackCfg) {
        threadName = callbackCfg.tag;
        callback = new AsyncLoggerCallback(callbackCfg.logger, callbackCfg.executor, callbackCfg.callback);
    }

    public NamedTaskRunnable setRunnable(Runnable runnable) {
        this.runnable = runnable;
        return this;
    }

    @Override
    public void run() {
        ThreadUtils.configureThread(Thread.currentThread(), threadName, callback);
        callback.logDebug(threadName);
        if (this.runnable != null) {
            runnable.run();
        } else {
            if (callable != null) {
                try {
                    Object result = callable.call();
                    callback.onSuccess(result);
                } catch (Exception e) {
                    // A failing callable is only logged, and the end log below still runs.
                    callback.logError(threadName, e);
                }
            }
        }
        // If the runnable throws, execution never reaches this line, and the exception goes to the
        // uncaught handler set above.
        callback.logInfo(threadName);
    }
}
