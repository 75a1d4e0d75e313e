/*
 * Extends the loading contract with a separate hook for asynchronous-request loading.
 */
package com.talvetor.talriro.common.server.module;

/**
 * 异步请求 展示loading
 */
public interface IShowAsyncLoading extends ILoadingHandler {
    void showAsyncLoading();
}
