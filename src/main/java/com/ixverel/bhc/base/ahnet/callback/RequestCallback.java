package com.ixverel.bhc.base.ahnet.callback;

import com.ixverel.bhc.base.ahnet.exception.RequestException;

/**
 * 使用者直接操作的回调
 */
public abstract class RequestCallback<T> implements WrapsRequestCallback<T> {

    /**
     * These final overrides drop the params array. Subclasses implement the three-argument
     * versions instead. The remaining interface callbacks stay abstract here.
     */
    @Override
    public final void onSuccess(String url, String requestId, Object[] params, T result) {
        onSuccess(url, requestId, result);
    }

    @Override
    public final void onError(String url, String requestId, Object[] params, RequestException ex) {
        onError(url, requestId, ex);
    }

    @Override
    public final void onNetworkError(String url, String requestId, Object[] params) {
        onNetworkError(url, requestId);
    }

    /**
     * 成功回调
     *
     * @param url       地址
     * @param requestId 此TAG
     * @param result    body解析完的结果
     */
    public abstract void onSuccess(String url, String requestId, T result);

    /**
     * 错误回调
     *
     * @param url       地址
     * @param requestId 此TAG
     */
    public abstract void onError(String url, String requestId, RequestException ex);

    /**
     * 网络错误
     *
     * @param url       地址
     * @param requestId 此TAG
     */
    public abstract void onNetworkError(String url, String requestId);
}
