package com.talriro.jupiter.callback;

/**
 * Raw result of an SDK call: the service's reply text, or an error (null when no binder is held).
 */
public interface WDCallBack {
    void onSuccess(String result);

    void onError(Throwable throwable);
}
