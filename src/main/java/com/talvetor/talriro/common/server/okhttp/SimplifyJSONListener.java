/*
 * Callback pair that receives either a result of type R or the Throwable that ended the request.
 */
package com.talvetor.talriro.common.server.okhttp;

public interface SimplifyJSONListener<R> {
    void onSuccess(R response);

    void onFailed(Throwable exception);
}
