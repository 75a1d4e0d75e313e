/*
 * Supplies a bounded ThreadPoolExecutor sized from the CPU count, with a work queue of 32 and a
 * custom handler for tasks that arrive when both pool and queue are full. For example, on 4 cores
 * it keeps 5 core threads, queues up to 32 waiting tasks and then grows to 9 threads, so the 42nd
 * concurrent task reaches the handler.
 */
package com.talvetor.talriro.common.server.okhttp;

import io.reactivex.internal.schedulers.ExecutorScheduler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestThreadPool {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "AsyncTask #" + threadNumber.getAndIncrement());
        }
    };
    /**
     * Tasks queue only once all core threads are busy, and threads beyond the core count start
     * only after the queue holds 32.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<Runnable>(32);
    /**
     * A rejected ExecutorWorker is disposed rather than run; ExecutorWorker and FutureTask tasks
     * are dropped with no exception thrown here.
     */
    private static final RejectedExecutionHandler sRejectedHandler=new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            if(r instanceof ExecutorScheduler.ExecutorWorker)
                ((ExecutorScheduler.ExecutorWorker) r).dispose();
                // Prints the class name of every rejected task, whatever its kind, since this line
                // is not under the if.
                System.out.println("Runable:"+r.getClass().getCanonicalName());
            // Only a plain execute is refused with an exception: ExecutorScheduler hands one from
            // its worker or its direct task (a FutureTask) to RxJavaPlugins.onError, a crash.
            if(!(r instanceof ExecutorScheduler.ExecutorWorker) && !(r instanceof FutureTask))
                throw new RejectedExecutionException("Task " + r + " rejected from " + executor);
        }
    };

    /**
     * A keep-alive of zero lets threads above the core size end as soon as they go idle; the field
     * is public and not final, so callers can replace it.
     */
    public static Executor THREAD_POOL_EXECUTOR
            = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 0L,
            TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory,sRejectedHandler);
}
