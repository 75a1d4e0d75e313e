/*
 * Uploads one file as a multipart form and interprets the JSON reply with the same status rules as
 * the JSON request. uploadFile stores the path. generalParams later builds the body from that path
 * plus params and optional platform and version fields. onResponse then decodes the reply. Unlike
 * JSONObjectRequest, the reply is always status-checked, the HTTP code is not examined, and the
 * data field is never decrypted separately.
 */
package com.ixverel.bhc.base.ahnet.request;

import android.text.TextUtils;

import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.parse.BaseResponse;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppUtils;
import com.ixverel.bhc.base.utils.BHCMimeTypeUtils;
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

public class UploadFileRequest extends BaseRequest<UploadFileRequest, JSONObject> {

    /**
     * Path of the file to send. It is read when the body is built, so it must be set before that
     * happens.
     */
    private String filePath;

    /**
     * Returns the base request type, so calls chained after this one see BaseRequest rather than
     * UploadFileRequest.
     */
    public BaseRequest<UploadFileRequest, JSONObject> uploadFile(String filePath) {
        this.filePath = filePath;
        return this;
    }

    @Override
    protected RequestBody generalParams() {
        // With no path set the body is an empty form, and params and platform fields are not sent
        // at all.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            boolean fileExists = file.exists();
            MultipartBody.Builder builder = new MultipartBody.Builder();
            // A missing file is only logged, and the remaining parts are still sent. Because
            // setType runs only in the else branch, such a body keeps MultipartBody.Builder's
            // default mixed type instead of form-data.
            if (!fileExists) {
                ElvoNiaLog.e(ElvoNiaLog.Log_Type.LOG_NETWORK, " upload file not exist! filePath:" + filePath);
            } else {

                builder.setType(MediaType.parse("multipart/form-data"));
                // The part is named "file" and carries the file's own name and a MIME type looked
                // up from its path.
                builder.addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse(BHCMimeTypeUtils.getMimeType(filePath)), file));

            }

            if (params != null && params.size() != 0) {
                for (String key : params.keySet()) {
                    builder.addFormDataPart(key, params.get(key));
                }
            }
            if (appendPlatformAndVersion) {
                builder.addFormDataPart("platform", "android");
                builder.addFormDataPart("version", BHCAppUtils.getAppVersion());
            }
            // Falls back to an empty form when no part was added, because
            // MultipartBody.Builder.build() throws when it has no parts. For example, a missing
            // file, empty params and appendPlatformAndVersion false produce an empty FormBody.
            if (!fileExists && (params == null || params.size() == 0) && !appendPlatformAndVersion) {
                return new FormBody.Builder().build();
            }
            return builder.build();

        } else {
            return new FormBody.Builder().build();
        }
    }

    @Override
    protected void onResponse(Call call, Response response) throws IOException {
        if (wrapsRequestCallback != null) {
            try {
                String data = response.body().string();
                // An empty body is reported through onError, with that empty text as the message.
                if (TextUtils.isEmpty(data)) {
                    wrapsRequestCallback.onError(url, flag, wraps, new RequestException(ErrorCode.ERROR_RESPONSE, data));
                    return;
                }
                JSONObject jsonObject;
                if (needDecode) {
                    jsonObject = new JSONObject(Encryption.decrypt3DES(data));
                    ElvoNiaLog.e("OkHttp", "<<--------   OKHttp decode log    -------->>\n" + jsonObject.toString());
                } else {
                    jsonObject = new JSONObject(data);
                }

                BaseResponse baseResponse = new BaseResponse().fromJSONObject(jsonObject);
                // The same status dispatch as JSONObjectRequest applies. -10, -11 and -14 go to
                // onVerifyFail with distinct codes, and -13 goes to onCheckNewVersion; each is
                // also passed to the global processor. Statuses outside success, no-data and fail
                // become ERROR_UNKNOWN.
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
                    wrapsRequestCallback.onError(url, flag, wraps, new RequestException(ErrorCode.ERROR_UNKNOWN, baseResponse.getMsg()));
                } else {
                    // Success, no-data and fail statuses all arrive here, and the callback
                    // receives the whole parsed object.
                    wrapsRequestCallback.onSuccess(url, flag, wraps, jsonObject);
                }

            } catch (Exception e) {

                try {
                    // Exceptions from parsing, decryption or the callback become onError carrying
                    // the exception message. A second failure inside onError is only logged.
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
