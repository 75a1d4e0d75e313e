package com.dortano.multicriteriasdk.obscure;

/**
 * Runnable connect task that subclasses start, stop and report as done.
 */
public abstract class BaseConnectTask implements Runnable {

    public abstract void start();

    public abstract void stop();

    public abstract boolean isDone();

}
