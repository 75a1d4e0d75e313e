package com.talriro.jupiter.callback;

/**
 * Result of an SDK call, parsed into T. Both methods run on the main thread.
 */
public interface ModuleCallBack<T> {
    void onModuleCallBackSuccess(T response);

    void onModuleCallBackFailed(int errorCode, String errorMsg);
}
