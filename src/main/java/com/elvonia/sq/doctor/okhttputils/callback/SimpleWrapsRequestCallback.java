/*
 * Gives WrapsRequestCallback empty onBefore, onProgress, onVerifyFail and onCheckNewVersion,
 * leaving a subclass to implement onSuccess, onError and onNetworkError in their interface forms,
 * which still receive the params array.
 */
package com.elvonia.sq.doctor.okhttputils.callback;

import com.ixverel.bhc.base.ahnet.exception.RequestException;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * <p>描述：请求回调接口</p>
 * 为可忽略的回调提供空实现，只需要实现必须的方法<br>
 */
public abstract class SimpleWrapsRequestCallback<T> implements
        WrapsRequestCallback<T> {

    @Override
    public void onBefore(String url, Call call) {

    }

    @Override
    public void onProgress(double progress, long downloadNum, long totalNum,
                           boolean done) {
    }

    @Override
    public void onVerifyFail(String url, RequestException exception) {
    }

    @Override
    public void onCheckNewVersion(String url, JSONObject jo) {
    }
}
