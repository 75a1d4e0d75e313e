package com.elvonia.sq.doctor.generated.callback;

import android.view.View;

/**
 * Forwards every click to one shared Listener, tagged with sourceId so a single handler can tell
 * the source views apart.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        public void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
