/*
 * Reads the whole response as one JSON object and hands it to the callback, without the business
 * status checks that JSONObjectRequest applies. A non-200 code or an empty body goes to onError
 * with the body text as the message. With needDecode set, the whole body is decrypted before
 * parsing. Parse or decryption failures, and any exception thrown by onSuccess, are reported
 * through onError.
 */
package com.elvonia.sq.doctor.okhttputils.request;

import android.text.TextUtils;

import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.encryption.Encryption;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Function: ok http 的请求
 */
public class ExternalJSONObjectRequest extends BaseRequest<ExternalJSONObjectRequest, JSONObject> {

    @Override
    protected void onResponse(Call call, Response response) throws IOException {
        if (null != wrapsRequestCallback) {
            JSONObject jsonObject;
            try {
                String bodyStr = response.body().string();
                int status = response.code();
                //数据有效性检查
                if (TextUtils.isEmpty(bodyStr) || response.code() != 200) {
                    wrapsRequestCallback.onError(url, flag, wraps, new RequestException(ErrorCode.ERROR_RESPONSE, bodyStr));
                    return;
                }
                if (needDecode) {
                    //解密
                    jsonObject = new JSONObject(Encryption.decrypt3DES(bodyStr));
                    ElvoNiaLog.e("OkHttp", "<<--------   OKHttp decode log    -------->>\n" + jsonObject.toString());
                } else {
                    //原文
                    jsonObject = new JSONObject(bodyStr);
                }
                wrapsRequestCallback.onSuccess(url, flag, wraps, jsonObject);
            } catch (Exception e) {
                //解析失败
                try {
                    wrapsRequestCallback.onError(url, flag, wraps, new RequestException(ErrorCode.ERROR_RESPONSE, e.getMessage()));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                e.printStackTrace();
            }
        }
        // This is reached whether or not a callback is set.
        response.body().close();
    }
}
