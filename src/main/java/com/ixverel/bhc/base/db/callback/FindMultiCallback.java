package com.ixverel.bhc.base.db.callback;

import java.util.List;

/**
 * Hears the results of a query.
 */
public interface FindMultiCallback<T> {
    void onFinish(List<T> results);
}
