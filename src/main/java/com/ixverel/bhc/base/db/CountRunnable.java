package com.ixverel.bhc.base.db;

/**
 * A database task that knows when it was asked for, so it can log how long it took.
 */
public abstract class CountRunnable implements Runnable {
    protected final long mStartTime;

    public CountRunnable(long startTime) {
        mStartTime = startTime;
    }
}
