package com.ixverel.bhc.base.ahnet.callback;

import com.ixverel.bhc.base.ahnet.exception.RequestException;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 封装请求的回调
 */
public interface WrapsRequestCallback<T> {

    /**
     * 请求之前的回调
     */
    void onBefore(String url, Call call);


    /**
     * 请求成功之后的回调
     *
     * @param url       地址
     * @param requestId 此TAG
     * @param result    body解析完的结果
     */
    void onSuccess(String url, String requestId, Object[] params, T result);

    /**
     * 请求错误的回调
     *
     * @param url       地址
     * @param requestId 此TAG
     */
    void onError(String url, String requestId, Object[] params, RequestException exception);

    /**
     * 网络错误的回调
     *
     * @param url       地址
     * @param requestId 此TAG
     */
    void onNetworkError(String url, String requestId, Object[] params);

    /**
     * 验签失败的回调
     *
     * @param url               地址
     * @param mRequestException 失败信息
     */
    void onVerifyFail(String url, RequestException mRequestException);

    /**
     * check最新版本的回调
     *
     * @param url        地址
     * @param jsonObject 错误信息
     */
    void onCheckNewVersion(String url, JSONObject jsonObject);

    /**
     * 上传下载的进度回调
     *
     * @param progress  数值比例
     * @param done      是否完成
     */
    void onProgress(double progress, long dealNum, long totalNum, boolean done);

}
