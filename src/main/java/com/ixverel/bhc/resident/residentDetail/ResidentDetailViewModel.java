/*
 * ViewModel behind the resident-detail screen, with three result channels. Channel 1 holds the
 * detail bean, channel 2 the remove-from-management message and channel 3 the cancel-householder
 * response. Each public method starts one request and writes a BaseSuccessResponse or
 * BaseFailResponse into its own channel. Observers can therefore tell results apart by channel.
 */
package com.ixverel.bhc.resident.residentDetail;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti3ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.callback.SimpleWrapsRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.request.BaseRequest;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.net.NetResponseExceptionHelper;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.resident.bean.ResidentDetailBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ResidentDetailViewModel extends BaseMulti3ViewModel<ResidentDetailBean, String, BHCBaseResponse> {

    public ResidentDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Fills channel 1 through ResidentDetailRequest; failures arrive already wrapped as
     * NetResponseInfo from the listener.
     */
    public void getDetailData(String pid, String source) {
        new ResidentDetailRequest(pid, source).schedule(new BHCNetResponseListener<ResidentDetailBean>() {
            @Override
            public void onSuccess(ResidentDetailBean result) {
                setValue1(new BaseSuccessResponse<>(result));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                setValue1(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }

    @SuppressLint("methodCount")
    public void removeManager(String pid) {
        // Unlike the other two methods, this one builds the call directly on OkHttpController
        // against the same endpoint as ResidentDetailRemoveManagerRequest. It posts the encrypted
        // pid as the form parameter "param", and needDecode(true) asks the client to decode the
        // response before the callback.
        BaseRequest request = OkHttpController.getJsonObjectRequest().post().url(UrlManager.getGeneralUrl("/populationsign/removeInTheTube"));
        try {
            JSONObject objectData = new JSONObject();
            objectData.put("pid", pid);
            request.addParams("param", Encryption.encrypt3DES(objectData.toString()));
        } catch (JSONException e) {
            ElvoNiaLog.logException(e);
        }
        // addCall registers the enqueued call with the base ViewModel.
        addCall(request.builder().needDecode(true).enqueue(new SimpleWrapsRequestCallback<JSONObject>() {
            @Override
            public void onSuccess(String url, String requestId, Object[] params, JSONObject json) {
                try {
                    // A status of 1 is the only success case, and msg becomes the result. Any
                    // other status is wrapped with its status and msg as strings. A response
                    // without a status key throws JSONException, which goes to the catch below.
                    if (json.getInt("status") == 1) {
                        postValue2(new BaseSuccessResponse<>(json.getString("msg")));
                    } else {
                        postValue2(new BaseFailResponse<>(new NetResponseInfo(json.optString("status"), json.optString("msg"))));
                    }
                } catch (JSONException e) {
                    postValue2(new BaseFailResponse<>(NetResponseExceptionHelper.identifyNetException(e)));
                }
            }

            @Override
            public void onError(String url, String requestId, Object[] params, RequestException exception) {
                // A cancelled request posts nothing, so observers are not told about a failure the
                // app caused itself. Every other error is reported with code "1" and the
                // exception's message.
                if (exception.getErrorCode() != ErrorCode.ERROR_OPTION_CANCEL) {
                    postValue2(new BaseFailResponse<>(new NetResponseInfo("1", exception.getErrorMsg())));
                }
            }

            @Override
            public void onNetworkError(String url, String requestId, Object[] params) {
                // Network failures carry only the code "3000", with no message from the server.
                postValue2(new BaseFailResponse<>(new NetResponseInfo("3000")));
            }
        }));
    }

    /**
     * 取消户主
     */
    public void cancelHouseholder(String pid) {
        // Fills channel 3 with the whole BHCBaseResponse, so the observer can read both status and
        // message.
        new CancelHouseholderRequest(pid).schedule(new BHCNetResponseListener<BHCBaseResponse>() {
            @Override
            public void onSuccess(BHCBaseResponse response) {
                setValue3(new BaseSuccessResponse<>(response));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                setValue3(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }
}
