/*
 * Parses the response as a status envelope via BaseParseResponse. Statuses -10, -11 and -14 go to
 * onVerifyFail, each with its own error code, and -13 goes to onCheckNewVersion with the whole
 * envelope. Any other status has its data value converted into a JSONArray for onSuccess. Unlike
 * JSONObjectRequest, needDecode decrypts only the data value rather than the whole body, and no
 * global status processor is called.
 */
package com.elvonia.sq.doctor.okhttputils.request;

import android.text.TextUtils;

import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.encryption.Encryption;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Function: ok http 的请求
 */
public class JSONArrayRequest extends BaseRequest<JSONArrayRequest, JSONArray> {

    @Override
    protected void onResponse(Call call, Response response) throws IOException {
        if (null != wrapsRequestCallback) {
            JSONArray jsonArray = null;
            try {
                String bodyStr = response.body().string();
                //数据有效性检查
                if (TextUtils.isEmpty(bodyStr)) {
                    wrapsRequestCallback.onError(url, flag, wraps, new RequestException(ErrorCode.ERROR_RESPONSE, bodyStr));
                    return;
                }
                // The body must be a JSON object envelope even though the result is an array. A
                // bare array body throws here and ends in onError.
                JSONObject jsonObject = new JSONObject(bodyStr);
                //校验业务
                BaseParseResponse baseResponse = new BaseParseResponse().fromJSONObject(jsonObject);
                //SESSION过期/或非法访问
                if (baseResponse.getStatus() == -10) {
                    wrapsRequestCallback.onVerifyFail(url, new RequestException(ErrorCode.ERROR_CODE_LOGIN_RESET, baseResponse.getMsg()));
                    //密码被修改
                } else if (baseResponse.getStatus() == -11) {
                    wrapsRequestCallback.onVerifyFail(url, new RequestException(ErrorCode.ERROR_CODE_PASSWORD_RESET, baseResponse.getMsg()));
                    //版本更新
                } else if (baseResponse.getStatus() == -13) {
                    wrapsRequestCallback.onCheckNewVersion(url, jsonObject);
                    //多设备登录
                } else if (baseResponse.getStatus() == -14) {
                    wrapsRequestCallback.onVerifyFail(url, new RequestException(ErrorCode.ERROR_CODE_MULTI_DEVICE_LOGIN, baseResponse.getMsg()));
                } else {
                    // Any status not matched above is treated as success here, including non-zero
                    // values such as 1 or 500.
                    if (needDecode) {
                        // The decrypted text must be array JSON. Data that decrypts to an object
                        // fails JSONArray parsing and is reported through onError.
                        jsonArray = new JSONArray(Encryption.decrypt3DES(baseResponse.getData()));
                        ElvoNiaLog.e("OkHttp", "<<--------   OKHttp decode log    -------->>\n" + jsonArray.toString());
                    } else {
                        //原文
                        jsonArray = new JSONArray(baseResponse.getData());
                    }
                    wrapsRequestCallback.onSuccess(url, flag, wraps, jsonArray);
                }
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
        response.body().close();
    }
}
