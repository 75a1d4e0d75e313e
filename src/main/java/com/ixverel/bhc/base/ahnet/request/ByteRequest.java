/*
 * Request that delivers the whole response body to the callback's onSuccess as a byte array, and
 * reports any read or delivery failure to onError as ERROR_RESPONSE.
 */
package com.ixverel.bhc.base.ahnet.request;

import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class ByteRequest extends BaseRequest<ByteRequest, byte[]> {

    @Override
    protected void onResponse(Call call, Response response) throws IOException {
        if (wrapsRequestCallback != null) {
            try {
                // Reads the entire body into memory at once.
                byte[] bytes = response.body().bytes();
                wrapsRequestCallback.onSuccess(url, flag, wraps, bytes);
            } catch (Exception e) {
                // An exception thrown inside onSuccess also lands here and is reported as an
                // error, and an exception from onError itself is only logged.
                try {
                    wrapsRequestCallback.onError(url, flag, wraps,
                            new RequestException(ErrorCode.ERROR_RESPONSE, e.getMessage()));
                } catch (Exception ce) {
                    ElvoNiaLog.logException(ce);
                }
                ElvoNiaLog.logException(e);
            }
        }
        // The body is closed whether reading succeeded or failed, and also when there is no
        // callback.
        response.body().close();
    }

}
