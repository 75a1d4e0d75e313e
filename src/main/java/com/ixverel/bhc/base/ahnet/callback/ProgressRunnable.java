/*
 * Holds the latest progress values reported through progress() and, each time it runs, forwards
 * them to the callback; as a Runnable it can be posted repeatedly to another thread.
 */
package com.ixverel.bhc.base.ahnet.callback;

/**
 * 上传 或者下载的代理Runnable
 */
public class ProgressRunnable implements Runnable {

    private double mProgress;
    private long mDealNum;
    private long mTotalNum;
    private boolean mDone;

    private WrapsRequestCallback mWrapsRequestCallback;

    public void setRequestCallback(WrapsRequestCallback callback) {
        mWrapsRequestCallback = callback;
    }

    /**
     * Each call overwrites the previous values, so reports made between two runs collapse into the
     * latest one.
     */
    public synchronized void progress(double progress, long deadNum, long totalNum, boolean done) {
        mProgress = progress;
        mDealNum = deadNum;
        mTotalNum = totalNum;
        mDone = done;
    }

    @Override
    public void run() {
        WrapsRequestCallback callback = mWrapsRequestCallback;
        double progress;
        long dealNum;
        long totalNum;
        boolean done;
        // Copied under the same lock that progress() writes under, so one onProgress never mixes
        // values from two reports; with no callback set, the run does nothing.
        synchronized (this) {
            progress = mProgress;
            dealNum = mDealNum;
            totalNum = mTotalNum;
            done = mDone;
        }
        if (callback != null) {
            callback.onProgress(progress, dealNum, totalNum, done);
        }
    }
}
