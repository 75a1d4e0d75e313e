/*
 * Loads, saves and checks a resident's basic details, and fetches the sub-areas of a given area.
 * Each result goes to one of three observable slots of the base view model: slot 1 holds the
 * loaded ResidentBasicDetailEditBean, slot 2 the save response and slot 3 an AreaListModel. Every
 * request wraps its outcome in a BaseSuccessResponse or a BaseFailResponse, so an observer of a
 * slot handles both cases in one place. checkSaveBasicDetail sends no request. It returns the
 * message of the first field rule that fails, or null when all pass, so a caller can run it before
 * saveBasicDetailData.
 */
package com.ixverel.bhc.resident.residentDetailEdit;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti3ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahbean.AreaModel;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.callback.SimpleWrapsRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.request.BaseRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.net.NetResponseExceptionHelper;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.bean.AreaListModel;
import com.ixverel.bhc.resident.bean.ResidentBasicDetailEditBean;
import com.ixverel.bhc.resident.residentDetailEdit.request.ResidentBasicDetailEditGetRequest;
import com.ixverel.bhc.resident.residentDetailEdit.request.ResidentBasicDetailEditSaveRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe：ResidentBasicDetailEditViewModel
 **/
public class ResidentBasicDetailEditViewModel extends BaseMulti3ViewModel<ResidentBasicDetailEditBean, BHCBaseResponse, AreaListModel> {

    public ResidentBasicDetailEditViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 基础信息数据获取
     */
    void getBasicDetailEditData(String pid) {
        // Requests the details for pid through the request class. On success the bean goes into
        // slot 1; on failure the NetResponseInfo from the listener goes into the same slot.
        new ResidentBasicDetailEditGetRequest(pid).schedule(new BHCNetResponseListener<ResidentBasicDetailEditBean>() {
            @Override
            public void onSuccess(ResidentBasicDetailEditBean data) {
                setValue1(new BaseSuccessResponse<>(data));
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                setValue1(new BaseFailResponse<>(info));

            }
        });
    }

    /**
     * 基础信息数据保存
     */
    void saveBasicDetailData(ResidentBasicDetailEditBean basicDetailBean, List<AreaModel> residenceList,
                             List<AreaModel> addressList) {
        // Sends the edited bean and both area lists in one save request. The outcome lands in slot
        // 2, apart from slot 1, so observers of the loaded data never receive save results.
        new ResidentBasicDetailEditSaveRequest(basicDetailBean, residenceList, addressList).schedule(new BHCNetResponseListener<BHCBaseResponse>() {
            @Override
            public void onSuccess(BHCBaseResponse data) {
                setValue2(new BaseSuccessResponse<>(data));
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                setValue2(new BaseFailResponse<>(info));

            }
        });
    }

    /**
     * 获取子区域数据
     */
    void getSubarea(int pid, int level) {
        // Unlike the two calls above, this request is built here as a POST to the sub-area
        // endpoint, and its result goes to slot 3.
        BaseRequest baseRequest = OkHttpController.getJsonObjectRequest().post().url(UrlManager.
                getGeneralUrl("/populationsign/getsubarea"));
        JSONObject params = new JSONObject();
        try {
            // level and pid are written into a JSON string, encrypted with 3DES and sent as the
            // single "param" field. A failed put is only logged, so the request still goes out
            // with whatever keys were set.
            params.put("level", level);
            params.put("pid", pid);
        } catch (JSONException e) {
            ElvoNiaLog.logException(e);
        }
        baseRequest.addParams("param", Encryption.encrypt3DES(params.toString()));
        // needDecode(true) is set on this builder, and the handler below reads "data" directly as
        // a JSON object.
        addCall(baseRequest.builder().needDecode(true).enqueue(new SimpleWrapsRequestCallback<JSONObject>() {
            @Override
            public void onSuccess(String url, String requestId, Object[] params, JSONObject data) {
                try {
                    // The payload is parsed before status is checked. A response with no "data"
                    // object therefore reaches the catch branch even when status reports a
                    // failure, and its msg is not shown.
                    AreaListModel areaData = JsonUtils.parseJson2Bean(data.getJSONObject("data").toString(), AreaListModel.class);
                    if (data.getInt("status") == 1) {
                        postValue3(new BaseSuccessResponse<>(areaData));
                    } else {
                        // Any status other than 1 becomes a failure whose code is that status as
                        // text. Its message is msg, or an empty string when msg is absent, because
                        // optString is used.
                        postValue3(new BaseFailResponse<>(new NetResponseInfo(String.valueOf(data.getInt("status")), data.optString("msg"))));
                    }
                } catch (JSONException e) {
                    ElvoNiaLog.logException(e);
                    postValue3(new BaseFailResponse<>(NetResponseExceptionHelper.identifyNetException(e)));
                }
            }

            @Override
            public void onError(String url, String requestId, Object[] params, RequestException error) {
                // A cancelled call posts nothing, so slot 3 observers see no failure for it. Other
                // request errors use code "1".
                if (error.getErrorCode() != ErrorCode.ERROR_OPTION_CANCEL) {
                    postValue3(new BaseFailResponse<>(new NetResponseInfo("1", error.getMessage())));
                }
            }

            @Override
            public void onNetworkError(String url, String requestId, Object[] params) {
                // A network failure carries code "3000" and no message.
                postValue3(new BaseFailResponse<>(new NetResponseInfo("3000")));
            }
        }));
    }

    /**
     * 检查是否可以保存
     */
    String checkSaveBasicDetail(ResidentBasicDetailEditBean basicDetailEditBean) {
        String checkMsg = null;
        // The rules run in a fixed order and the first failure wins, so the user sees one hint at
        // a time. For example, a bean with both addressStr and censusTypeDes empty returns only
        // the address hint.
        if (BHCStringUtils.isNull(basicDetailEditBean.addressStr)) {
            return BHCContextCompat.getString(R.string.bhc_cm_sign_service_user_address_hint);
        }
        if (BHCStringUtils.isNull(basicDetailEditBean.address)) {
            return BHCContextCompat.getString(R.string.bhc_cm_hint_sign_service_address);

        }
        // When isSameAsResidence is 0, both census address fields are also required. Any other
        // value skips them.
        if (basicDetailEditBean.isSameAsResidence == 0) {
            if (BHCStringUtils.isNull(basicDetailEditBean.censusAddressStr)) {
                return BHCContextCompat.getString(R.string.bhc_cm_sign_service_user_census_address_hint);
            }
            if (BHCStringUtils.isNull(basicDetailEditBean.censusAddress)) {
                return BHCContextCompat.getString(R.string.bhc_cm_hint_sign_service_census_address);
            }
        }
        if (BHCStringUtils.isNull(basicDetailEditBean.censusTypeDes)) {
            return BHCContextCompat.getString(R.string.bhc_cm_hint_sign_service_census_type);
        }
        if (BHCStringUtils.isNull(basicDetailEditBean.censusStatusDes)) {
            return BHCContextCompat.getString(R.string.bhc_cm_hint_sign_service_census_status);
        }
        if (BHCStringUtils.isNull(basicDetailEditBean.medicalInsuranceDes)) {
            return BHCContextCompat.getString(R.string.bhc_cm_hint_sign_service_medical_insurance);
        }
        // When isVerifyPhone is 1, a mobileType of 0 is rejected. Any other mobileType, or an
        // isVerifyPhone other than 1, passes this rule.
        if (basicDetailEditBean.isVerifyPhone == 1 && basicDetailEditBean.mobileType == 0) {
            return BHCContextCompat.getString(R.string.bhc_cm_prescription_user_tel_hint);
        }
        // checkMsg is never reassigned, so reaching this line returns null, which means every rule
        // passed.
        return checkMsg;
    }
}
