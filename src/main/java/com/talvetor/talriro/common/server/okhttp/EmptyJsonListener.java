/*
 * Implements both callbacks as no-ops, so any result or error passed to it is dropped.
 */
package com.talvetor.talriro.common.server.okhttp;

public class EmptyJsonListener<R> implements SimplifyJSONListener<R> {

    @Override
    public void onSuccess(R result) {
    }

    @Override
    public void onFailed(Throwable error) {
    }
}
