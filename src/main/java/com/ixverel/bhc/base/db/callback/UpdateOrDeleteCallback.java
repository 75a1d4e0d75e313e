package com.ixverel.bhc.base.db.callback;

/**
 * Hears how many rows an update or delete touched.
 */
public interface UpdateOrDeleteCallback {
    void onFinish(int rows);
}
