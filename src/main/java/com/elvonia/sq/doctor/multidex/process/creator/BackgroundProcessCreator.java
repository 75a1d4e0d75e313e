/*
 * Initializer for a background process: on create it only sets up routing, and every posted task
 * runs at once on the calling thread.
 */
package com.elvonia.sq.doctor.multidex.process.creator;

import android.app.Application;

public class BackgroundProcessCreator extends AbsProcessCreator {

    public BackgroundProcessCreator(Application application) {
        super(application);
    }

    @Override
    public void attachBaseContext() {

    }

    @Override
    public void onCreate() {
        postBlock(initRouter());
    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void postBlock(final Runnable runnable) {
        // Runs synchronously, so onCreate returns only after router setup has finished.
        runnable.run();
    }

    @Override
    public void postImmediately(Runnable runnable) {
        runnable.run();
    }
}
