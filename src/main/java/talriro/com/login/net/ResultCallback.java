/*
 * Delivers either the parsed response or the error that ended a request.
 */
package talriro.com.login.net;

/**
 * 请求结果回调
 */
public interface ResultCallback<R> {
    void onSuccess(R response);

    void onError(Throwable t);
}
