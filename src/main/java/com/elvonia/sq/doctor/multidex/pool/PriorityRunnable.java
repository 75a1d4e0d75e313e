/*
 * Wraps a Runnable with a TaskPriority and an id from a process-wide atomic counter, so ids start
 * at 0 and increase per instance; run just delegates.
 */
package com.elvonia.sq.doctor.multidex.pool;

import java.util.concurrent.atomic.AtomicInteger;

public class PriorityRunnable implements Runnable {

    private static final AtomicInteger ATOMIC_ID = new AtomicInteger(0);

    public TaskPriority mPriority;

    private Runnable mRunnable;

    public int mId;

    public PriorityRunnable(TaskPriority priority, Runnable r) {
        mPriority = priority;
        mRunnable = r;
        mId = ATOMIC_ID.getAndIncrement();
    }

    @Override
    public void run() {
        mRunnable.run();
    }

}
