package com.ixverel.bhc.base.db.callback;

/**
 * Hears the one result of a query.
 */
public interface FindCallback<T> {
    void onFinish(T result);
}
