/*
 * Reads the whole response body as text and passes it to the callback's onSuccess, without
 * checking the HTTP status. A failure to read the body, or an exception thrown by onSuccess
 * itself, is turned into onError with ERROR_RESPONSE. If onError also throws, that is only logged.
 * Either way the body is then closed.
 */
package com.ixverel.bhc.base.ahnet.request;

import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class StringRequest extends BaseRequest<StringRequest, String> {

    @Override
    protected void onResponse(Call call, Response response) throws IOException {
        if (wrapsRequestCallback != null) {
            try {
                String data = response.body().string();
                wrapsRequestCallback.onSuccess(url, flag, wraps, data);
            } catch (Exception e) {

                try {
                    wrapsRequestCallback.onError(url, flag, wraps, new RequestException(ErrorCode.ERROR_RESPONSE, e.getMessage()));
                } catch (Exception e1) {
                    ElvoNiaLog.logException(e1);
                }

                ElvoNiaLog.logException(e);
            }
        }
        response.body().close();
    }

}
