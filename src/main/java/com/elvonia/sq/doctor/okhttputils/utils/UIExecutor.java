/*
 * A lazily created single Executor that posts each command to a Handler on the main looper.
 */
package com.elvonia.sq.doctor.okhttputils.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * 把任务交给主线程执行
 */
public class UIExecutor implements Executor {

    private static UIExecutor executor;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The method is synchronized so that two threads arriving first cannot create two instances.
     */
    public static synchronized UIExecutor getExecutor() {
        if (executor == null) {
            executor = new UIExecutor();
        }
        return executor;
    }

    @Override
    public void execute(Runnable command) {
        // The command is queued rather than run inline, even when execute is called on the main
        // thread.
        handler.post(command);
    }
}
