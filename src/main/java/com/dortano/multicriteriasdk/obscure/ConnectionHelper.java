package com.dortano.multicriteriasdk.obscure;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the SDK's connect tasks on a pool: each task runs after its delay, on a thread named for it
 * (NamedTaskRunnable).
 */
public class ConnectionHelper {
    private final ScheduledThreadPoolExecutor pool;
    private final CallbackConfig config = new CallbackConfig();

    public ConnectionHelper(int corePoolSize, int maxPoolSize) {
        pool = new ScheduledThreadPoolExecutor(corePoolSize);
        pool.setMaximumPoolSize(Math.max(corePoolSize, maxPoolSize));
        config.executor = DirectExecutor.getInstance();
    }

    public ConnectionHelper setName(String name) {
        config.tag = name;
        return this;
    }

    public ConnectionHelper setDelay(long delay, TimeUnit unit) {
        config.delayMillis = unit.toMillis(delay);
        return this;
    }

    public void execute(Runnable task) {
        pool.schedule(new NamedTaskRunnable(config).setRunnable(task), config.delayMillis, TimeUnit.MILLISECONDS);
    }

    public static class Builder {
        private int corePoolSize = 1;
        private int maxPoolSize = 1;

        public Builder corePoolSize(int size) {
            corePoolSize = size;
            return this;
        }

        public Builder maxPoolSize(int size) {
            maxPoolSize = size;
            return this;
        }

        public ConnectionHelper build() {
            return new ConnectionHelper(corePoolSize, maxPoolSize);
        }
    }
}
