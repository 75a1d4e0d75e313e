package com.elvonia.sq.doctor.multidex.pool;

import android.os.Handler;
import android.os.Looper;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the start tasks of a process. A BLOCK task runs at once on the calling thread; the others
 * go to one background thread, in the order of their priority and then of their creation, a
 * BACKGROUND_DELAY task after its delay in seconds.
 */
public class LaunchTaskPool {

    private static final Comparator<Runnable> ORDER = (a, b) -> {
        PriorityRunnable x = (PriorityRunnable) a;
        PriorityRunnable y = (PriorityRunnable) b;
        int byPriority = x.mPriority.compareTo(y.mPriority);
        return byPriority != 0 ? byPriority : Integer.compare(x.mId, y.mId);
    };

    private final ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<>(11, ORDER), r -> new Thread(r, "LaunchTaskPool"));

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public LaunchTaskPool() {
        mExecutor.allowCoreThreadTimeOut(true);
    }

    public void runTask(TaskPriority priority, Runnable runnable, int delaySeconds) {
        final PriorityRunnable task = new PriorityRunnable(priority, runnable);
        if (priority == TaskPriority.BLOCK) {
            task.run();
        } else if (delaySeconds > 0) {
            mHandler.postDelayed(() -> mExecutor.execute(task), TimeUnit.SECONDS.toMillis(delaySeconds));
        } else {
            mExecutor.execute(task);
        }
    }
}
