/*
 * Initializer for a process that needs no startup work: its lifecycle hooks are empty, and every
 * posted task is logged and discarded without running.
 */
package com.elvonia.sq.doctor.multidex.process.creator;

import android.app.Application;

import com.ixverel.bhc.base.utils.ElvoNiaLog;

public class EmptyProcessCreator extends AbsProcessCreator {
    private static final String TAG = "EmptyProcessCreator";


    public EmptyProcessCreator(Application application) {
        super(application);
    }

    @Override
    public void attachBaseContext() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void postBlock(Runnable runnable) {
        // The runnable is never run; postDelay is inherited and also does nothing.
        ElvoNiaLog.e(TAG,"skip runnable for empty process!!!!");
    }

    @Override
    public void postImmediately(Runnable runnable) {
        ElvoNiaLog.e(TAG,"skip runnable for empty process!!!!");
    }
}
