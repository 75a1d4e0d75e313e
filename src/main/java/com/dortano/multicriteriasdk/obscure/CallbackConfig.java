/*
 * Plain mutable holder for an executor, millisecond delay, callback, logger and tag, with no
 * behavior.
 */
package com.dortano.multicriteriasdk.obscure;

import java.util.concurrent.Executor;

public final class CallbackConfig {
    public Executor executor;
    public long delayMillis;
    public Callback2 callback;
    public Logger logger;
    public String tag;

}
