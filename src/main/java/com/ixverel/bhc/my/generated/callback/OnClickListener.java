/*
 * Click listener that forwards each click, together with a fixed source id, to one shared
 * Listener, so a single callback can serve many views.
 */
package com.ixverel.bhc.my.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        // The id given at construction lets the listener tell which view was clicked.
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
