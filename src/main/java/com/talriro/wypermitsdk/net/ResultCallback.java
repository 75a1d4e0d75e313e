/*
 * Receives a request's parsed result, or the failure that ended it.
 */
package com.talriro.wypermitsdk.net;

public interface ResultCallback<R> {
    void onSuccess(R result);

    void onFailure(Throwable throwable);
}
