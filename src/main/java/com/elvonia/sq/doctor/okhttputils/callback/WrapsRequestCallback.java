package com.elvonia.sq.doctor.okhttputils.callback;

import com.ixverel.bhc.base.ahnet.exception.RequestException;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * <p>Description：回调接口(含泛型T数据的回调接口)</p>
 * a.进度回调<i>{@linkplain WrapsRequestCallback#onProgress}</i><br>
 * b.验证失败<i>{@linkplain WrapsRequestCallback#onVerifyFail}</i><br>
 * c.网络异常<i>{@linkplain WrapsRequestCallback#onNetworkError}</i><br>
 * d.泛型数据的返回<i>{@linkplain WrapsRequestCallback#onSuccess}</i><br>
 */
public interface WrapsRequestCallback<T> {

    /**
     * <p>Description：请求之前的调用</p>
     *
     * @param url  请求Url
     * @param call okhttp请求实体类<br>
     */
    void onBefore(String url, Call call);

    /**
     * <p>Description：请求的进度调用</p>
     *
     * @param progress    当前进度
     * @param downloadNum 已处理的数量
     * @param totalNum    总共的数量
     * @param done        是否完成<br>
     */
    void onProgress(double progress, long downloadNum, long totalNum, boolean done);

    /**
     * <p>Description：验证失败的回调</p>
     *
     * @param url  请求Url
     * @param code 请求异常<br>
     */
    void onVerifyFail(String url, RequestException code);

    /**
     * <p>Description：需要检查新版本时的回调</p>
     *
     * @param url    请求Url
     * @param result json串<br>
     */
    void onCheckNewVersion(String url, JSONObject result);

    /**
     * <p>Description：请求成功的泛型数据回调</p>
     *
     * @param url    请求的Url
     * @param key    请求的标识码
     * @param params 额外的参数
     * @param data   进行传递的主要数据
     */
    void onSuccess(String url, String key, Object[] params, T data);

    /**
     * <p>Description：请求错误(和T无关)</p>
     *
     * @param url    请求的Url
     * @param key    请求的标识码
     * @param params 额外的参数
     * @param e      所包含请求异常<br>
     */
    void onError(String url, String key, Object[] params, RequestException e);

    /**
     * <p>Description：连接层错误（和T无关）</p>
     *
     * @param url    请求Url
     * @param key    请求的标识码
     * @param params 额外的参数<br>
     */
    void onNetworkError(String url, String key, Object[] params);

}
