package com.ixverel.bhc.base.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs tasks on the main thread, in the order they are posted.
 */
public class BHCUIExecutor implements Executor {
    private static final BHCUIExecutor INSTANCE = new BHCUIExecutor();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private BHCUIExecutor() {
    }

    public static BHCUIExecutor getExecutor() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        mHandler.post(command);
    }
}
