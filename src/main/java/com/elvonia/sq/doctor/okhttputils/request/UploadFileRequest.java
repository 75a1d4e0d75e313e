/*
 * Sends one local file as a multipart form upload and reads the JSON reply with the same status
 * rules as JSONObjectRequest. uploadFile stores the path, and generalParams, overridden here,
 * builds the request body from it, the params map and optional platform and version fields.
 * onResponse parses the reply (decrypting it first when needDecode is set) and routes statuses
 * -10, -11, -13 and -14 to the callback and then the global status processor. It gives onSuccess
 * the whole JSON object when the status is the processor's success status or 0. There is no
 * needDecodeData step and no ParseRequestCallback handling.
 */
package com.elvonia.sq.doctor.okhttputils.request;

import android.text.TextUtils;

import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseResponse;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.okhttputils.utils.MimeTypeUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.ixverel.bhc.encryption.Encryption;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Function: 上传文件的请求
 */
public class UploadFileRequest extends BaseRequest<UploadFileRequest, JSONObject> {
    /**
     * Path of the single file to upload; it is set only through uploadFile.
     */
    private String filePath;

    /**
     * Returns this typed as BaseRequest, so chained calls continue on the base builder methods.
     */
    public BaseRequest<UploadFileRequest, JSONObject> uploadFile(String filePath) {
        this.filePath = filePath;
        return this;
    }

    @Override
    protected RequestBody generalParams() {
        // With an empty path an empty form body is sent, so params and the platform and version
        // fields are not included.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            MultipartBody.Builder builder = new MultipartBody.Builder();
            //检查文件是否存在
            if (file.exists()) {
                // Replaces the builder's default multipart/mixed type so the parts are sent as
                // form fields.
                builder.setType(MediaType.parse("multipart/form-data"));//发送multipart/form-data请求
                // The file part is named "file", carries the file's own name and gets a content
                // type looked up from the path.
                builder.addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse(MimeTypeUtils.getMimeType(filePath)), file));
            } else {
                ElvoNiaLog.e(ElvoNiaLog.Log_Type.LOG_NETWORK," upload file not exist! filePath:"+filePath);
            }
            //增加参数
            if (null != params && params.size() != 0) {
                // Each params entry becomes a text part; a null or empty map adds nothing.
                for (String key : params.keySet()) {
                    builder.addFormDataPart(key, params.get(key));
                }
            }
            //公共参数
            if (appendPlatformAndVersion) {
                builder.addFormDataPart("platform", "android");
                builder.addFormDataPart("version", SysUtils.getAppVersion());
            }
            return builder.build();
        } else {
            return new FormBody.Builder().build();
        }
    }

    @Override
    protected void onResponse(final Call call, final Response response) throws IOException {
        if (null != wrapsRequestCallback) {
            JSONObject jsonObject;
            try {
                String bodyStr = response.body().string();
                //数据有效性检查
                if (TextUtils.isEmpty(bodyStr)) {
                    wrapsRequestCallback.onError(url, flag, wraps, new RequestException(ErrorCode.ERROR_RESPONSE, bodyStr));
                    return;
                }
                //解析
                if (needDecode) {
                    //解密
                    jsonObject = new JSONObject(Encryption.decrypt3DES(bodyStr));
                    ElvoNiaLog.e("OkHttp", "<<--------   OKHttp decode log    -------->>\n" + jsonObject.toString());
                } else {
                    //原文
                    jsonObject = new JSONObject(bodyStr);
                }
                BaseResponse baseResponse = new BaseResponse().fromJSONObject(jsonObject);
                //SESSION过期/或非法访问
                if (baseResponse.getStatus() == -10) {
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
                    // Unlike JSONObjectRequest, the whole JSON object is delivered, with data left
                    // as received.
                    wrapsRequestCallback.onSuccess(url, flag, wraps, jsonObject);
                } else {
                    wrapsRequestCallback.onError(url, flag, wraps, new RequestException(ErrorCode.ERROR_UNKNOWN, "未知错误,请稍后重试"));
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
