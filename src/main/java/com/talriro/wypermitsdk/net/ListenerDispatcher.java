/*
 * Process-wide relay that forwards start, error and completion events to one RequestListener, and
 * drops them when none is set.
 */
package com.talriro.wypermitsdk.net;

import com.talriro.wypermitsdk.callback.RequestListener;

class ListenerDispatcher implements RequestListener {

    private static ListenerDispatcher instance;

    /**
     * Creates the singleton lazily; synchronized so concurrent first calls share one instance.
     */
    public static synchronized ListenerDispatcher getInstance() {
        if (instance == null) {
            instance = new ListenerDispatcher();
        }
        return instance;
    }

    private RequestListener listener;

    @Override
    public void onStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onError(String message) {
        if (listener != null) {
            listener.onError(message);
        }
    }

    @Override
    public void onComplete() {
        if (listener != null) {
            listener.onComplete();
        }
    }
}
