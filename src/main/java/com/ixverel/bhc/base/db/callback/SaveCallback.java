package com.ixverel.bhc.base.db.callback;

/**
 * Hears whether a save went through.
 */
public interface SaveCallback {
    void onFinish(boolean result);
}
