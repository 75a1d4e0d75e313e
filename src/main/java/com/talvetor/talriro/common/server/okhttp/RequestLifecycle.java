/*
 * Tracks which BaseRequest objects belong to which Activity, so that when an Activity is destroyed
 * every request still registered for it is cancelled. Only onActivityDestroyed acts; the other
 * callbacks are empty. It has an effect only once it is registered as the application's lifecycle
 * callbacks and callers unregister requests as they finish.
 */
package com.talvetor.talriro.common.server.okhttp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * acts as Activity lifecycle called while Activity destroyed,
 * all requests unfinished when the Activity is closed should be cancel.
 */

class RequestLifecycle implements Application.ActivityLifecycleCallbacks {

    /**
     * Holds strong references to each activity until unregister removes its last request or the
     * activity is destroyed; the map also serves as the lock for all access.
     */
    private HashMap<Activity, ArrayList<BaseRequest>> activityRequests;
    private static RequestLifecycle instance;

    private RequestLifecycle() {
        activityRequests = new HashMap<>();
    }

    /**
     * Lazy creation with no locking.
     */
    public static RequestLifecycle getInstance() {
        if (instance == null)
            instance = new RequestLifecycle();
        return instance;
    }

    /**
     * The same request can be added twice; unregister then removes only one occurrence, and on
     * destroy cancel runs once for each occurrence.
     */
    public void register(Activity activity, BaseRequest request) {
        synchronized (activityRequests) {
            if (activityRequests.containsKey(activity)) {
                activityRequests.get(activity).add(request);
            } else {
                activityRequests.put(activity, new ArrayList<BaseRequest>(Collections.singleton(request)));
            }
        }
    }

    /**
     * The entry is dropped once its list becomes empty, so the map holds no activity that has no
     * requests left.
     */
    public void unregister(Activity activity, BaseRequest request) {
        synchronized (activityRequests) {
            if (activityRequests.get(activity) != null) {
                activityRequests.get(activity).remove(request);
                if (activityRequests.get(activity).size() == 0) {
                    activityRequests.remove(activity);
                }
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

    /**
     * Cancels every listed request while holding the lock, then removes the activity so its
     * requests are not cancelled again.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (activityRequests) {
            if (activityRequests.containsKey(activity)) {
                for (BaseRequest request : activityRequests.get(activity)) {
                    request.cancel();
                }
                activityRequests.remove(activity);
            }
        }
    }
}
