/*
 * Turns a response into a JSONObject and dispatches it to the request callback. A non-2xx HTTP
 * status or an empty body goes to onError. Otherwise the body is parsed, after 3DES decryption of
 * the whole text when needDecode is set. With elvoniaProtocol off, the parsed object goes straight
 * to onSuccess. With it on, the status read by BaseResponse selects the callback method and, for
 * some statuses, also triggers the global status processor from OkHttpController. When there is no
 * callback, the body is only closed.
 */
package com.ixverel.bhc.base.ahnet.request;

import android.text.TextUtils;

import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.callback.ParseRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.parse.BaseResponse;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.encryption.Encryption;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class JSONObjectRequest extends BaseRequest<JSONObjectRequest, JSONObject> {

    @Override
    protected void onResponse(Call call, Response response) throws IOException {
        if (wrapsRequestCallback != null) {
            try {
                if (!response.isSuccessful()) {
                    wrapsRequestCallback.onError(url, flag, wraps, new RequestException(ErrorCode.ERROR_RESPONSE, response.message()));
                    return;
                }

                String data = response.body().string();
                if (TextUtils.isEmpty(data)) {
                    wrapsRequestCallback.onError(url, flag, wraps, new RequestException(ErrorCode.ERROR_RESPONSE, "服务器返回数据错误"));
                    return;
                }
                JSONObject jsonObject;
                if (needDecode) {
                    jsonObject = new JSONObject(Encryption.decrypt3DES(data));
                    ElvoNiaLog.e("OkHttp", "<<--------   OKHttp decode log    -------->>\n" + jsonObject.toString());
                } else {
                    jsonObject = new JSONObject(data);
                }
                // Without the protocol flag no status checks run, so any well-formed JSON counts
                // as success.
                if (!elvoniaProtocol) {
                    wrapsRequestCallback.onSuccess(url, flag, wraps, jsonObject);
                    return;
                }

                BaseResponse baseResponse = new BaseResponse().fromJSONObject(jsonObject);
                // Statuses -10, -11 and -14 reach onVerifyFail with distinct error codes, and -13
                // reaches onCheckNewVersion. Each of these is then also handed to the global
                // processor. These tests run before the processor's own status values are
                // compared, so they take precedence if those values overlap.
                if (baseResponse.getStatus() == -10) {
                    wrapsRequestCallback.onVerifyFail(url, new RequestException(ErrorCode.ERROR_CODE_LOGIN_RESET, baseResponse.getMsg()));
                    OkHttpController.getGlobalStatusProcessor().onProcessor(baseResponse.getStatus(), jsonObject);
                } else if (baseResponse.getStatus() == -11) {
                    wrapsRequestCallback.onVerifyFail(url, new RequestException(ErrorCode.ERROR_CODE_PASSWORD_RESET, baseResponse.getMsg()));
                    OkHttpController.getGlobalStatusProcessor().onProcessor(baseResponse.getStatus(), jsonObject);
                } else if (baseResponse.getStatus() == -13) {
                    wrapsRequestCallback.onCheckNewVersion(url, jsonObject);
                    OkHttpController.getGlobalStatusProcessor().onProcessor(baseResponse.getStatus(), jsonObject);
                } else if (baseResponse.getStatus() == -14) {
                    wrapsRequestCallback.onVerifyFail(url, new RequestException(ErrorCode.ERROR_CODE_MULTI_DEVICE_LOGIN, baseResponse.getMsg()));
                    OkHttpController.getGlobalStatusProcessor().onProcessor(baseResponse.getStatus(), jsonObject);
                } else if (baseResponse.getStatus() != OkHttpController.getGlobalStatusProcessor().successStatus()
                        && baseResponse.getStatus() != OkHttpController.getGlobalStatusProcessor().noDataStatus()
                        && baseResponse.getStatus() != OkHttpController.getGlobalStatusProcessor().failStatus()) {
                    // Any status other than the processor's success, no-data or fail values ends
                    // here. All three of those values fall through to the success handling below,
                    // so the callback must inspect the status itself.
                    wrapsRequestCallback.onError(url, flag, wraps, new RequestException(ErrorCode.ERROR_UNKNOWN, baseResponse.getMsg()));
                } else {
                    if (needDecodeData) {
                        // The "data" field is replaced in place by its decrypted text, which the
                        // steps below read as a string.
                        jsonObject.put("data", Encryption.decrypt3DES(jsonObject.optString("data")));
                        ElvoNiaLog.e("OkHttp", "<<--------   OKHttp decode log    -------->>\n" + jsonObject.optString("data"));
                    }
                    // A ParseRequestCallback receives the BaseResponse plus "data" parsed by Gson
                    // into its getParseClass type. Other callbacks receive the whole object.
                    if (wrapsRequestCallback instanceof ParseRequestCallback) {
                        ParseRequestCallback tRequestCallback = (ParseRequestCallback) wrapsRequestCallback;
                        if (tRequestCallback.isList()) {
                            tRequestCallback.onSuccess(url, flag, wraps, baseResponse, JsonUtils.getGson().fromJson(jsonObject.optString("data"), tRequestCallback.getParseClass()));
                        } else {
                            tRequestCallback.onSuccess(url, flag, wraps, baseResponse, JsonUtils.getGson().fromJson(jsonObject.optString("data"), tRequestCallback.getParseClass()));
                        }
                    } else {
                        wrapsRequestCallback.onSuccess(url, flag, wraps, jsonObject);
                    }
                }
            } catch (Exception e) {
                // Parse, decryption and callback exceptions all end in onError with a fixed
                // format-error message. If onError throws as well, that is only logged.
                try {
                    wrapsRequestCallback.onError(url, flag, wraps, new RequestException(ErrorCode.ERROR_RESPONSE, "服务器响应格式错误"));
                } catch (Exception e1) {
                    ElvoNiaLog.logException(e1);
                }
                ElvoNiaLog.logException(e);

            }
        }
        response.body().close();
    }
}
