package com.elvonia.sq.doctor.okhttputils.callback;

import com.ixverel.bhc.base.ahnet.exception.RequestException;

/**
 * <p>描述：请求回调接口</p>
 * 把带额外参数的回调转给不带额外参数的抽象方法<br>
 */
public abstract class RequestCallback<T> implements WrapsRequestCallback<T> {
    /**承接请求成功的方法{@link WrapsRequestCallback#onSuccess(String, String, Object[], Object)}，
     * 子类应该实现这个接口而不是原来的方法{@link WrapsRequestCallback#onSuccess(String, String, Object[], Object)}*/
    @Override
    public final void onSuccess(String url, String key, Object[] params, T t) {
        // The params array is dropped here. Subclasses needing it must implement
        // WrapsRequestCallback directly, for example through SimpleWrapsRequestCallback.
        this.onSuccess(url, key, t);
    }

    public abstract void onSuccess(String url, String key, T t);

    /**承接请求失败的方法{@link WrapsRequestCallback#onError(String, String, Object[], RequestException)}，
     * 子类应该实现这个接口而不是原来的方法{@link WrapsRequestCallback#onError(String, String, Object[], RequestException)}*/
    @Override
    public final void onError(String url, String key, Object[] params, RequestException exception) {
        // This method is final, so errors can only be handled through the three-argument overload,
        // which never sees params.
        this.onError(url, key, exception);
    }

    public abstract void onError(String url, String key, RequestException exception);

    /**承接网络错误的方法{@link WrapsRequestCallback#onNetworkError(String, String, Object[])}，
     * 子类应该实现这个接口而不是原来的方法{@link WrapsRequestCallback#onNetworkError(String, String, Object[])}*/
    @Override
    public final void onNetworkError(String url, String key, Object[] params) {
        // params is dropped here as well.
        onNetworkError(url, key);
    }

    /**承接网络错误的方法{@link WrapsRequestCallback#onNetworkError(String, String, Object[])}，
     * 子类应该实现这个接口而不是原来的方法{@link WrapsRequestCallback#onNetworkError(String, String, Object[])}*/
    public abstract void onNetworkError(String url, String key);
}
