/*
 * Turns a response into a JSON object, checks its business status and routes it to the matching
 * callback method. Non-2xx responses and empty bodies are rejected first; then the whole body is
 * optionally decrypted (needDecode), and status and message are read through BaseResponse.
 * Statuses -10, -11, -13 and -14 notify the request callback and then the global status processor
 * from OkHttpController. The success status, or 0, leads to delivery, and any other status to
 * onError with ERROR_UNKNOWN. On success, a ParseRequestCallback receives the data field converted
 * with fastjson into its parse class; other callbacks receive the JSON object.
 */
package com.elvonia.sq.doctor.okhttputils.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.callback.ParseRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseResponse;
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
public class JSONObjectRequest extends BaseRequest<JSONObjectRequest, JSONObject> {

    @Override
    protected void onResponse(Call call, Response response) throws IOException {
        if (null != wrapsRequestCallback) {
            JSONObject jsonObject;
            try {

                // isSuccessful covers codes 200 to 299. Otherwise the HTTP reason phrase becomes
                // the error message, and the body is closed here before the early return.
                if(!response.isSuccessful()){
                    wrapsRequestCallback.onError(url, flag, wraps, new RequestException(ErrorCode.ERROR_RESPONSE, response.message()));
                    response.body().close();
                    return;
                }
                String bodyStr = response.body().string();
                //数据有效性检查
                if (TextUtils.isEmpty(bodyStr)) {
                    wrapsRequestCallback.onError(url, flag, wraps, new RequestException(ErrorCode.ERROR_RESPONSE, "服务器数据异常"));
                    return;
                }
                // needDecode decrypts the entire body text, whereas needDecodeData below decrypts
                // only the data field once the status is known.
                if (needDecode) {
                    //解密
                    jsonObject = new JSONObject(Encryption.decrypt3DES(bodyStr));
                    ElvoNiaLog.e("OkHttp", "<<--------   OKHttp decode log    -------->>\n" + jsonObject.toString());
                } else {
                    //原文
                    jsonObject = new JSONObject(bodyStr);
                }
                //转换
                BaseResponse baseResponse = new BaseResponse().fromJSONObject(jsonObject);
                //SESSION过期/或非法访问
                if (baseResponse.getStatus() == -10) {
                    // The request callback is told first, and then the global processor receives
                    // the status and the whole object; UploadFileRequest follows the same order.
                    wrapsRequestCallback.onVerifyFail(url, new RequestException(ErrorCode.ERROR_CODE_LOGIN_RESET, baseResponse.getMsg()));
                    //全局过滤器
                    OkHttpController.getGlobalStatusProcessor().onProcessor(baseResponse.getStatus(), jsonObject);
                    //密码被修改
                } else if (baseResponse.getStatus() == -11) {
                    wrapsRequestCallback.onVerifyFail(url, new RequestException(ErrorCode.ERROR_CODE_PASSWORD_RESET, baseResponse.getMsg()));
                    //全局过滤器
                    OkHttpController.getGlobalStatusProcessor().onProcessor(baseResponse.getStatus(), jsonObject);
                    //版本更新
                } else if (baseResponse.getStatus() == -13) {
                    wrapsRequestCallback.onCheckNewVersion(url, jsonObject);
                    //全局过滤器
                    OkHttpController.getGlobalStatusProcessor().onProcessor(baseResponse.getStatus(), jsonObject);
                    //多设备登录
                } else if (baseResponse.getStatus() == -14) {
                    wrapsRequestCallback.onVerifyFail(url, new RequestException(ErrorCode.ERROR_CODE_MULTI_DEVICE_LOGIN, baseResponse.getMsg()));
                    //全局过滤器
                    OkHttpController.getGlobalStatusProcessor().onProcessor(baseResponse.getStatus(), jsonObject);
                } else if (baseResponse.getStatus() == OkHttpController.getGlobalStatusProcessor().successStatus() || baseResponse.getStatus() == 0) {
                    if (needDecodeData) {
                        // The data field is overwritten in place with its decrypted text, so both
                        // delivery branches below read the decrypted value.
                        jsonObject.put("data", Encryption.decrypt3DES(jsonObject.optString("data"), ""));
                        ElvoNiaLog.e("OkHttp", "<<--------   OKHttp decode log    -------->>\n" + jsonObject.optString("data"));
                    }
                    //待解析类
                    if (wrapsRequestCallback instanceof ParseRequestCallback) {
                        ParseRequestCallback parseRequestCallback = (ParseRequestCallback) wrapsRequestCallback;
                        //使用对应class解析回调
                        if (parseRequestCallback.isList()) {
                            Object parseData = JSON.parseArray(jsonObject.optString("data"), parseRequestCallback.getParseClass());
                            parseRequestCallback.onSuccess(url, flag, wraps, baseResponse, parseData);
                        } else {
                            Object parseData = JSON.parseObject(jsonObject.optString("data"), parseRequestCallback.getParseClass());
                            parseRequestCallback.onSuccess(url, flag, wraps, baseResponse, parseData);
                        }
                    } else {
                        wrapsRequestCallback.onSuccess(url, flag, wraps, jsonObject);
                    }
                } else {
                    wrapsRequestCallback.onError(url, flag, wraps, new RequestException(ErrorCode.ERROR_UNKNOWN, "未知错误,请稍后重试"));
                }
            } catch (Exception e) {
                //解析失败
                try {
                    // Any throw in the try block, including one from the callbacks themselves, is
                    // reported here as ERROR_RESPONSE with the exception's message.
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
