package com.ixverel.bhc.im.asynctask;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs an AndroidCallable's steps: onPreCall and doInBackground on the running thread, then
 * onSuccess or onException and onFinally through the handler (the main thread's when null).
 * creationLocation, when given, is added to a failure's stack trace, to show where the task was
 * made.
 */
public class AndroidCallableWrapper<ResultT> implements Runnable {

    private final Handler handler;
    private final AndroidCallableI<ResultT> callable;
    private final StackTraceElement[] creationLocation;

    public AndroidCallableWrapper(Handler handler, AndroidCallableI<ResultT> callable, StackTraceElement[] creationLocation) {
        this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
        this.callable = callable;
        this.creationLocation = creationLocation;
    }

    @Override
    public void run() {
        try {
            callable.onPreCall();
            final ResultT result = callable.doInBackground();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callable.onSuccess(result);
                }
            });
        } catch (final Exception e) {
            if (creationLocation != null) {
                StackTraceElement[] trace = e.getStackTrace();
                StackTraceElement[] joined = new StackTraceElement[trace.length + creationLocation.length];
                System.arraycopy(trace, 0, joined, 0, trace.length);
                System.arraycopy(creationLocation, 0, joined, trace.length, creationLocation.length);
                e.setStackTrace(joined);
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callable.onException(e);
                }
            });
        } finally {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callable.onFinally();
                }
            });
        }
    }
}
