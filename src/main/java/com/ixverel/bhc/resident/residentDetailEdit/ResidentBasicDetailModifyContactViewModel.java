/*
 * Drives the contact-editing screen for a resident through four server calls, each reporting into
 * its own slot of the base view model: house-holder lookup to slot 1, captcha sending to slot 2,
 * contact update to slot 3 and verification-code check to slot 4. A slot receives either a
 * BaseSuccessResponse wrapping the parsed result or a BaseFailResponse wrapping a NetResponseInfo.
 * Three of the calls go through request classes and schedule, while captcha sending builds an
 * encrypted POST by hand and parses the raw JSON itself. checkUpdateInfo validates a
 * ModifyContactBean locally, without any network call.
 */
package com.ixverel.bhc.resident.residentDetailEdit;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti4ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.callback.SimpleWrapsRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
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
import com.ixverel.bhc.resident.bean.HouseHolderInfoBean;
import com.ixverel.bhc.resident.bean.ModifyContactBean;
import com.ixverel.bhc.resident.bean.ModifyContactResultBean;
import com.ixverel.bhc.resident.bean.SendCaptchaBean;
import com.ixverel.bhc.resident.residentDetailEdit.request.CheckVerificationCodeRequest;
import com.ixverel.bhc.resident.residentDetailEdit.request.GetHouseHolderInfoRequest;
import com.ixverel.bhc.resident.residentDetailEdit.request.UpdateContactRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type arguments give each slot's payload in order, matching setValue1, postValue2, setValue3
 * and setValue4 below.
 */
public class ResidentBasicDetailModifyContactViewModel extends BaseMulti4ViewModel<HouseHolderInfoBean, SendCaptchaBean, ModifyContactResultBean, BHCBaseResponse> {
    public ResidentBasicDetailModifyContactViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Success and failure both go to slot 1, so its observer must tell them apart by response
     * type.
     */
    void getHouseHolderInfo(String pid, String mobile) {
        new GetHouseHolderInfoRequest(pid, mobile).schedule(new  BHCNetResponseListener<HouseHolderInfoBean>() {
            @Override
            public void onSuccess(HouseHolderInfoBean houseHolderInfoBean) {
                ResidentBasicDetailModifyContactViewModel.this.setValue1(new BaseSuccessResponse<>(houseHolderInfoBean));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                ResidentBasicDetailModifyContactViewModel.this.setValue1(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }

    /**
     * The payload is mobile, pid, isHouseHolder fixed at 1, and isSign. It is 3DES-encrypted and
     * sent as the single parameter param, and needDecode(true) has the response decoded before the
     * callback parses it.
     */
    void sendCaptchaRequest(String pid, String mobile, int isSign) {
        JSONObjectRequest request = OkHttpController.getJsonObjectRequest().post();
        request.url(UrlManager.getGeneralUrl("/populationsign/sendcaptcha"));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("pid", pid);
            jsonObject.put("isHouseHolder", 1);
            jsonObject.put("isSign", isSign);
        } catch (JSONException e) {
            ElvoNiaLog.logException(e);
        }
        request.addParams("param", Encryption.encrypt3DES(jsonObject.toString()));
        addCall(request.builder().needDecode(true).enqueue(
                new SimpleWrapsRequestCallback<JSONObject>() {
                    @Override
                    public void onSuccess(String url, String requestId, @Nullable Object[] params, JSONObject response) {
                        try {
                            // Status 1 is success: data is parsed into SendCaptchaBean and the
                            // server's msg is copied into its takeUpName. Any other status becomes
                            // a failure with code "1" and that msg. A missing status, data or msg
                            // key throws JSONException and lands in the catch.
                            if(response.getInt("status") == 1){
                                SendCaptchaBean bean = JsonUtils.parseJson2Bean(response.getJSONObject("data").toString(), SendCaptchaBean.class);
                                bean.takeUpName = response.getString("msg");
                                ResidentBasicDetailModifyContactViewModel.this.postValue2(new BaseSuccessResponse<SendCaptchaBean>(bean));
                            }else{
                                ResidentBasicDetailModifyContactViewModel.this.postValue2(new BaseFailResponse<>(new NetResponseInfo("1",response.getString("msg"))));
                            }
                        } catch (JSONException e) {
                            ElvoNiaLog.logException(e);
                            // The parse error is mapped to a failure info so that slot 2 still
                            // gets a result.
                            ResidentBasicDetailModifyContactViewModel.this.postValue2(new BaseFailResponse<>(NetResponseExceptionHelper.identifyNetException(e)));
                        }

                    }

                    @Override
                    public void onError(String url, String requestId, @Nullable Object[] params, RequestException e) {
                        // Cancelled calls post nothing, so slot 2 keeps its last value. Other
                        // request errors become code "1" with the exception message.
                        if (e.getErrorCode() != ErrorCode.ERROR_OPTION_CANCEL) {
                            ResidentBasicDetailModifyContactViewModel.this.postValue2(new BaseFailResponse<>(new NetResponseInfo("1", e.getMessage())));
                        }
                    }

                    @Override
                    public void onNetworkError(String url, String requestId, @Nullable Object[] params) {
                        // Connection failures carry only the code "3000", with no message.
                        ResidentBasicDetailModifyContactViewModel.this.postValue2(new BaseFailResponse<>(new NetResponseInfo("3000")));
                    }
                }
        ));
    }

    /**
     * UpdateContactRequest picks the fields to send from bean.mobileType, and the outcome goes to
     * slot 3.
     */
    void updateContactInfoRequest(ModifyContactBean bean) {
        new UpdateContactRequest(bean).schedule(new  BHCNetResponseListener<ModifyContactResultBean>() {
            @Override
            public void onSuccess(ModifyContactResultBean modifyContactResultBean) {
                ResidentBasicDetailModifyContactViewModel.this.setValue3(new BaseSuccessResponse<>(modifyContactResultBean));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                ResidentBasicDetailModifyContactViewModel.this.setValue3(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }
    /**
     * The server's bare BHCBaseResponse, or the failure, goes to slot 4.
     */
    void checkVerificationCode(String mobile, String verificationCode) {
        new CheckVerificationCodeRequest(mobile, verificationCode).schedule(new  BHCNetResponseListener<BHCBaseResponse>() {
            @Override
            public void onSuccess(BHCBaseResponse response) {
                ResidentBasicDetailModifyContactViewModel.this.setValue4(new BaseSuccessResponse<>(response));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                ResidentBasicDetailModifyContactViewModel.this.setValue4(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }

    /**
     * Returns the first missing-input message for the bean's contact type, or null when the bean
     * passes. Checks run in the order written, so only one message is reported at a time.
     */
    String checkUpdateInfo(ModifyContactBean bean) {
        switch (bean.mobileType) {
            // Type 0 never passes: it always returns the resident_chick_contact message.
            case 0:
                return BHCContextCompat.getString(R.string.resident_chick_contact);
            case 1:
                // Type 1 needs the family number, isClickFamilyShip set to true, and a
                // relationType other than -1.
                if (BHCStringUtils.isNull(bean.mobileFamily)) {
                    return BHCContextCompat.getString(R.string.bhc_cm_input_phone_num);
                }
                if (!bean.isClickFamilyShip) {
                    return BHCContextCompat.getString(R.string.find_family_ship_hint);
                }
                if (bean.relationType == -1) {
                    return BHCContextCompat.getString(R.string.bhc_cm_hint_sign_service_relation);
                }
                // relationType 7 also needs relationDesc. For example, 7 with an empty
                // relationDesc returns this hint, while 3 with an empty relationDesc passes.
                if (bean.relationType == 7 && BHCStringUtils.isNull(bean.relationDesc)) {
                    return BHCContextCompat.getString(R.string.bhc_cm_relationship_of_phone_hint1);
                }
                break;
            case 2:
                if (BHCStringUtils.isNull(bean.mobileSelf)) {
                    return BHCContextCompat.getString(R.string.bhc_cm_input_phone_num);
                }
                // Type 2 needs the own number, and needs the code only when isSms is 1.
                if (bean.isSms == 1 && BHCStringUtils.isNull(bean.verifyCode)) {
                    return BHCContextCompat.getString(R.string.verification_code_hint);
                }
                break;
            case 3:
                // Type 3 needs both the area code and the other contact number.
                if (BHCStringUtils.isNull(bean.areaCode)) {
                    return BHCContextCompat.getString(R.string.bhc_cm_hint_sign_service_area_code);
                }
                if (BHCStringUtils.isNull(bean.otherContacts)) {
                    return BHCContextCompat.getString(R.string.bhc_cm_hint_sign_service_tel);
                }
                break;
            // Any other type, such as 4, returns null without any checks.
            default:
        }
        return null;
    }
}
