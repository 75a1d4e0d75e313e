/*
 * Sends the two verification-code requests for the phone check screen and publishes each outcome
 * in its own slot: the send result in slot 1 and the check result in slot 2, both as a
 * MobileSendVerifyCodeBean. Each request writes its fields into a JSON object, encrypts the text
 * with 3DES and posts it as the single "param" field. On status 1 the "data" string is decrypted
 * with 3DES and parsed into the bean. Other statuses, JSON errors, request errors and network
 * errors each become a BaseFailResponse, while cancelled calls publish nothing.
 */
package com.ixverel.bhc.resident.residentDetailEdit;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.callback.SimpleWrapsRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.request.BaseRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.net.NetResponseExceptionHelper;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.resident.bean.CheckVerifyCodeBean;
import com.ixverel.bhc.resident.bean.MobileSendVerifyCodeBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe：信息变更流程中手机验证证明
 **/
public class ResidentBasicDetailMobileComplainViewModel extends BaseMulti2ViewModel<MobileSendVerifyCodeBean, MobileSendVerifyCodeBean> {
    public ResidentBasicDetailMobileComplainViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Asks the server to send a code to mobile. The activity then acts on the type field of the
     * returned bean.
     */
    void mobileSendVerifyCodeRequest(String mobile) {
        BaseRequest baseRequest = OkHttpController.getJsonObjectRequest().post().url(UrlManager.
                getGeneralUrl("/populationsign/sendverifycode"));
        JSONObject params = new JSONObject();
        try {
            params.put("mobile", mobile);
        } catch (JSONException e) {
            ElvoNiaLog.logException(e);
        }
        baseRequest.addParams("param", Encryption.encrypt3DES(params.toString()));
        addCall(baseRequest.builder().enqueue(new SimpleWrapsRequestCallback<JSONObject>() {
            @Override
            public void onSuccess(String url, String requestId, Object[] params, JSONObject data) {
                try {
                    // No needDecode flag is set on this builder; "data" is read as a string and
                    // decrypted here before parsing.
                    if (data.getInt("status") == 1) {
                        ElvoNiaLog.e("-data--", data.getString("data"));
                        ElvoNiaLog.e("--解析的数据-", Encryption.decrypt3DES(data.getString("data")));
                        MobileSendVerifyCodeBean sendVerifyCodeBean = JsonUtils.parseJson2Bean(Encryption.decrypt3DES(data.getString("data")), MobileSendVerifyCodeBean.class);
                        postValue1(new BaseSuccessResponse<>(sendVerifyCodeBean));
                    } else {
                        // Any status other than 1 is reported with code "1" and the server's msg.
                        // getString throws when msg is absent, which sends that case to the catch
                        // branch instead.
                        postValue1(new BaseFailResponse<>(new NetResponseInfo("1", data.getString("msg"))));
                    }
                } catch (JSONException e) {
                    ElvoNiaLog.logException(e);
                    // JSON errors, including a missing status or data field, are turned into a
                    // NetResponseInfo by NetResponseExceptionHelper.
                    postValue1(new BaseFailResponse<>(NetResponseExceptionHelper.identifyNetException(e)));
                }
            }

            @Override
            public void onError(String url, String requestId, Object[] params, RequestException error) {
                // Cancelled calls are ignored, so no failure reaches slot 1. Other request errors
                // use code "1".
                if (error.getErrorCode() != ErrorCode.ERROR_OPTION_CANCEL) {
                    postValue1(new BaseFailResponse<>(new NetResponseInfo("1", error.getMessage())));
                }
            }

            @Override
            public void onNetworkError(String url, String requestId, Object[] params) {
                // A network failure uses code "3000" and no message.
                postValue1(new BaseFailResponse<>(new NetResponseInfo("3000")));
            }
        }));
    }


    /**
     * Checks the entered code for mobile and sends pid and takeUpPid with it. The activity fills
     * all four fields before it calls this method.
     */
    void mobileCheckVerifyCodeRequest(CheckVerifyCodeBean checkVerifyCodeBean) {
        BaseRequest baseRequest = OkHttpController.getJsonObjectRequest().post().url(UrlManager.
                getGeneralUrl("/populationsign/checkverifycode"));
        JSONObject params = new JSONObject();
        try {
            params.put("mobile", checkVerifyCodeBean.mobile);
            params.put("verCode", checkVerifyCodeBean.verCode);
            params.put("pid", checkVerifyCodeBean.pid);
            params.put("takeUpPid", checkVerifyCodeBean.takeUpPid);
        } catch (JSONException e) {
            ElvoNiaLog.logException(e);
        }
        baseRequest.addParams("param", Encryption.encrypt3DES(params.toString()));
        addCall(baseRequest.builder().enqueue(new SimpleWrapsRequestCallback<JSONObject>() {
            @Override
            public void onSuccess(String url, String requestId, Object[] params, JSONObject data) {
                try {
                    // The response is handled the same way as the send response, but results go to
                    // slot 2, so the two flows do not overwrite each other's values.
                    if (data.getInt("status") == 1) {
                        ElvoNiaLog.e("--解析的数据-", Encryption.decrypt3DES(data.getString("data")));
                        MobileSendVerifyCodeBean sendVerifyCodeBean = JsonUtils.parseJson2Bean(Encryption.decrypt3DES(data.getString("data")), MobileSendVerifyCodeBean.class);
                        postValue2(new BaseSuccessResponse<>(sendVerifyCodeBean));
                    } else {
                        postValue2(new BaseFailResponse<>(new NetResponseInfo("1", data.getString("msg"))));
                    }
                } catch (JSONException e) {
                    ElvoNiaLog.logException(e);
                    postValue2(new BaseFailResponse<>(NetResponseExceptionHelper.identifyNetException(e)));
                }
            }

            @Override
            public void onError(String url, String requestId, Object[] params, RequestException error) {
                // Cancellation again posts nothing. Other errors and network failures use the same
                // codes as the send request, but in slot 2.
                if (error.getErrorCode() != ErrorCode.ERROR_OPTION_CANCEL) {
                    postValue2(new BaseFailResponse<>(new NetResponseInfo("1", error.getMessage())));
                }
            }

            @Override
            public void onNetworkError(String url, String requestId, Object[] params) {
                postValue2(new BaseFailResponse<>(new NetResponseInfo("3000")));
            }
        }));
    }
}
