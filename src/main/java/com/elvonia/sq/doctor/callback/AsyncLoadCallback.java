/*
 * Generic result hook that takes a T on success or a RequestException on failure.
 */
package com.elvonia.sq.doctor.callback;

import com.ixverel.bhc.base.ahnet.exception.RequestException;

public interface AsyncLoadCallback<T> {
    public void onLoadSuccess(T result);
    public void onLoadFailure(RequestException e);
}
