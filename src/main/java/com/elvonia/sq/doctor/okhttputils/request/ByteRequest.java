/*
 * Reads the whole response body into a byte array and hands it to the callback's onSuccess, or
 * calls onError with ERROR_RESPONSE when reading the body or onSuccess throws.
 */
package com.elvonia.sq.doctor.okhttputils.request;

import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class ByteRequest extends BaseRequest<ByteRequest,byte[]> {
    @Override
    protected void onResponse(Call call, Response response) throws IOException {
        // Without a callback the body is only closed, which releases the response.
        if (wrapsRequestCallback == null){
            response.body().close();
            return;
        }
        try {
            byte[] data = response.body().bytes();
            wrapsRequestCallback.onSuccess(url,flag,wraps,data);
        }catch (Exception e){
            // onError is guarded so an exception thrown inside it does not escape onResponse.
            try {
                wrapsRequestCallback.onError(url,flag,wraps,new RequestException(ErrorCode.ERROR_RESPONSE,e.getMessage()));
            }catch (Exception ee){
                ee.printStackTrace();
            }
            e.printStackTrace();
        }
        response.body().close();
    }

}
