/*
 * Hands the latest progress figures from a reporting thread to a Runnable that forwards them to a
 * WrapsRequestCallback. progress() overwrites the four fields under the object lock; run() copies
 * them under the same lock, then calls onProgress outside it, so several updates before one run
 * deliver only the last. With no callback set, run does nothing.
 */
package com.elvonia.sq.doctor.okhttputils.callback;

public class ProgressRunnable implements Runnable {
    private WrapsRequestCallback wrapsRequestCallback;

    public void setRequestCallback(WrapsRequestCallback wrapsRequestCallback) {
        this.wrapsRequestCallback = wrapsRequestCallback;
    }

    private double progress;
    private long dealNum;
    private long totalNum;
    private boolean done;

    public synchronized void progress(double progress, long dealNum,
                                      long totalNum, boolean done) {
        this.progress = progress;
        this.dealNum = dealNum;
        this.totalNum = totalNum;
        this.done = done;
    }

    @Override
    public void run() {
        double progress;
        long dealNum;
        long totalNum;
        boolean done;
        synchronized (this) {
            progress = this.progress;
            dealNum = this.dealNum;
            totalNum = this.totalNum;
            done = this.done;
        }
        if (wrapsRequestCallback != null)
            wrapsRequestCallback.onProgress(progress, dealNum, totalNum, done);
    }
}
