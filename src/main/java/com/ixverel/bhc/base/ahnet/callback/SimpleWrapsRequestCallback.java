/*
 * Adapter implementing WrapsRequestCallback directly with the same four empty callbacks. Unlike
 * SimpleRequestCallback, a subclass implements onSuccess, onError and onNetworkError in their
 * forms that carry the params array.
 */
package com.ixverel.bhc.base.ahnet.callback;

import com.ixverel.bhc.base.ahnet.exception.RequestException;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 简单的底层回调（其余回调默认空实现）
 */
public abstract class SimpleWrapsRequestCallback<T> implements WrapsRequestCallback<T> {

    @Override
    public void onBefore(String url, Call call) {
        //empty
    }

    @Override
    public void onVerifyFail(String url, RequestException mRequestException) {
        //empty
    }

    @Override
    public void onCheckNewVersion(String url, JSONObject jsonObject) {
        //empty
    }

    @Override
    public void onProgress(double progress, long downLoadNum, long total, boolean done) {
        //empty
    }

}
