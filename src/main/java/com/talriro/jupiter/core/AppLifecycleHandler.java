package com.talriro.jupiter.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import com.talriro.jupiter.IWDInterface;

/**
 * Counts started activities and tells the service when the app comes to the foreground or goes to
 * the background.
 */
public class AppLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private IWDInterface mBinder;
    private int mStarted;

    public AppLifecycleHandler(IWDInterface binder) {
        mBinder = binder;
    }

    public void setBinder(IWDInterface binder) {
        mBinder = binder;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (mStarted++ == 0) {
            report(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mStarted > 0 && --mStarted == 0) {
            report(false);
        }
    }

    private void report(boolean foreground) {
        if (mBinder == null) {
            return;
        }
        try {
            mBinder.setAppForeground(foreground);
        } catch (RemoteException e) {
            e.printStackTrace();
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
