/*
 * Runs call() on a shared background pool and hands its outcome to callbacks on the Android main
 * thread. execute() posts onSuccess with the returned value or onException with the thrown
 * Exception, and then always posts onFinally. Each callback goes through post(), which runs it on
 * the main looper and sends any exception it throws, including one from onSuccess, to onException.
 */
package com.ixverel.bhc.im.asynctask;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 异步任务：call() 在后台线程执行，结果回调（onSuccess / onException / onFinally）在主线程执行
 */
public abstract class SafeAsyncTask<ResultT> implements Callable<ResultT> {

    /**
     * Shared by every instance. A cached pool reuses an idle thread or starts a new one, so
     * concurrent execute() calls do not wait behind each other.
     */
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public void execute() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final ResultT result = call();
                    post(new Step() {
                        @Override
                        public void run() throws Exception {
                            onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    post(new Step() {
                        @Override
                        public void run() {
                            onException(e);
                        }
                    });
                } finally {
                    // This is posted after the success or exception step, so the main thread runs
                    // onFinally after that callback has finished.
                    post(new Step() {
                        @Override
                        public void run() {
                            onFinally();
                        }
                    });
                }
            }
        });
    }

    /**
     * 执行成功的回调
     */
    protected void onSuccess(ResultT result) throws Exception {
    }

    /**
     * 执行异常的回调，包括 onSuccess 抛出的异常
     */
    protected void onException(Exception e) throws RuntimeException {
        e.printStackTrace();
    }

    /**
     * 任务结束后的回调
     */
    protected void onFinally() throws RuntimeException {
    }

    private interface Step {
        void run() throws Exception;
    }

    private void post(final Step step) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                try {
                    step.run();
                } catch (Exception e) {
                    // If onException itself throws here, it is called once more with that
                    // exception, and a second throw leaves this runnable on the main looper.
                    onException(e);
                }
            }
        });
    }
}
