package com.ixverel.bhc.base.db.callback;

/**
 * Hears how many rows a count found.
 */
public interface CountCallback {
    void onFinish(int count);
}
