/*
 * Callback contract for request lifecycle events: start, an error message, and completion.
 */
package com.talriro.wypermitsdk.callback;

public interface RequestListener {
    void onStart();

    void onError(String message);

    void onComplete();
}
