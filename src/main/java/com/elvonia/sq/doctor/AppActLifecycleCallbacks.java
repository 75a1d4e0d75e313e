package com.elvonia.sq.doctor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells whether the app is in the foreground: it counts the started activities that are not yet
 * stopped. setStartCall(true) (the app is being left) makes the next activity start count from a
 * fresh start.
 */
public class AppActLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private static final AppActLifecycleCallbacks INSTANCE = new AppActLifecycleCallbacks();

    private int mStartedCount;

    private boolean mStartCall;

    private AppActLifecycleCallbacks() {
    }

    public static AppActLifecycleCallbacks getInstance() {
        return INSTANCE;
    }

    public void setStartCall(boolean startCall) {
        mStartCall = startCall;
    }

    public boolean isRunOnForeground() {
        return mStartedCount > 0;
    }

    public boolean isRunOnForeGround() {
        return isRunOnForeground();
    }

    public boolean isRunOnBackground() {
        return !isRunOnForeground();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (mStartCall) {
            mStartCall = false;
            mStartedCount = 0;
        }
        mStartedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mStartedCount > 0) {
            mStartedCount--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
