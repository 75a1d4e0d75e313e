/*
 * Cancels, when an activity is destroyed, the requests listed for it. The tracker is one shared
 * instance registered for activity lifecycle events; only onActivityDestroyed acts, the other
 * callbacks are empty. remove drops a single request from an activity's list, and the map access
 * is synchronized in both places.
 */
package com.talriro.wypermitsdk.net;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The requests still running for each activity; those left when the activity is destroyed are
 * cancelled, so their results reach no dead screen.
 */
class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static final ActivityTracker instance = new ActivityTracker();

    /**
     * Keyed by the activity object itself, so each entry must be removed on destroy to let the
     * activity go.
     */
    private final Map<Activity, List<BaseRequest2<?>>> requests = new HashMap<>();

    static ActivityTracker getInstance() {
        return instance;
    }

    /**
     * An activity with no list, or a request not in it, leaves the map unchanged.
     */
    synchronized void remove(Activity activity, BaseRequest2<?> request) {
        List<BaseRequest2<?>> list = requests.get(activity);
        if (list != null) {
            list.remove(request);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        List<BaseRequest2<?>> left;
        // The entry is taken out under the lock, but the cancels run after it is released, so the
        // tracker is not held while requests cancel.
        synchronized (this) {
            left = requests.remove(activity);
        }
        if (left != null) {
            // Loops over a copy, so a change to the list during a cancel can't break the
            // iteration.
            for (BaseRequest2<?> request : new ArrayList<>(left)) {
                request.cancel();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
