/*
 * Runs tasks for a BoxStore on a pool that creates threads on demand and keeps idle threads for 20
 * seconds. Each thread is named, non-daemon and normal-priority. After every task finishes, the
 * pool calls f() on the store it was built with.
 */
package io.objectbox.internal;

import io.objectbox.BoxStore;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Executor that reuses threads between tasks, can dynamically increase pool size as
 * needed and never queues.
 */
public class e extends ThreadPoolExecutor {

    private final BoxStore a;

    public e(BoxStore boxStore) {
        // See Executors.newCachedThreadPool
        super(0, Integer.MAX_VALUE, 20L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
                new a());
        this.a = boxStore;
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        a.f();
    }

    /**
     * Similar to the Executors default thread factory, but with a custom name.
     */
    static class a implements ThreadFactory {
        /**
         * Shared by all factories, so each pool gets its own number, giving thread names like
         * ObjectBox-1-Thread-3.
         */
        private static final AtomicInteger a = new AtomicInteger();
        private final ThreadGroup b;
        private final AtomicInteger d = new AtomicInteger();
        private final String c;

        a() {
            SecurityManager s = System.getSecurityManager();
            b = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            c = "ObjectBox-" + a.incrementAndGet() + "-Thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            String name = c + d.incrementAndGet();
            Thread thread = new Thread(b, r, name);
            // New threads inherit priority and daemon status from the creating thread, so both are
            // reset here.
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            return thread;
        }
    }

}
