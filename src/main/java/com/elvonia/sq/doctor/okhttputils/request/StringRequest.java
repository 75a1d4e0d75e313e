/*
 * Delivers the response body as plain text to onSuccess whatever the HTTP status code, with no
 * emptiness, status or decryption checks. A failure reading the body, or a throw from onSuccess,
 * is reported through onError with ERROR_RESPONSE.
 */
package com.elvonia.sq.doctor.okhttputils.request;

import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Function: OkHttp字符串请求
 */
public class StringRequest extends BaseRequest<StringRequest, String> {

    @Override
    protected void onResponse(Call call, Response response) throws IOException {
        if (null != wrapsRequestCallback) {
            try {
                String body = response.body().string();
                wrapsRequestCallback.onSuccess(url, flag, wraps, body);
            } catch (Exception e) {
                try {
                    wrapsRequestCallback.onError(url, flag, wraps, new RequestException(ErrorCode.ERROR_RESPONSE, e.getMessage()));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                e.printStackTrace();
            }

        }
        // This runs even when no callback is set.
        response.body().close();
    }
}
