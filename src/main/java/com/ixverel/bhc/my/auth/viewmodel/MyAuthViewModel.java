/*
 * Drives the doctor authentication screen by loading the saved certification, uploading images and
 * submitting the form. Each of these runs its own network request and posts its success or failure
 * to its own slot of the three-slot base view model: detail to slot 1, upload to slot 2 and submit
 * to slot 3. checkAuthInfo checks a form locally before submission and returns the first warning
 * text. It returns null when every required field and the optional department phone pass. The
 * phone rules use getDividerCount and checkAreaPhoneNumber.
 */
package com.ixverel.bhc.my.auth.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.ixverel.bhc.base.ahbase.cm_request.UploadImageRequest;
import com.ixverel.bhc.base.ahbase.cm_request.UploadImageResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti3ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.ahbean.AuthBean;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.auth.bean.UpdateAuthBean;
import com.ixverel.bhc.my.auth.bean.UpdateAuthResponse;
import com.ixverel.bhc.my.auth.request.GetAuthDetailRequest;
import com.ixverel.bhc.my.auth.request.UpdateAuthRequest;

public class MyAuthViewModel extends BaseMulti3ViewModel<AuthBean, UploadImageResponse, UpdateAuthResponse> {

    public MyAuthViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Success and failure both go to slot 1, wrapped in different response types so observers can
     * tell them apart.
     */
    public void getAuthDetail() {
        GetAuthDetailRequest request = new GetAuthDetailRequest();
        request.schedule(new BHCNetResponseListener<AuthBean>() {
            @Override
            public void onSuccess(AuthBean authBean) {
                postValue1(new BaseSuccessResponse<AuthBean>(authBean));
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                postValue1(new BaseFailResponse<AuthBean>(info));
            }
        });
    }

    /**
     * bizCode is copied onto the response so that observers of the single upload slot can tell
     * which of several uploads a result belongs to.
     */
    public void uploadImage(final int bizCode, String filePath) {
        UploadImageRequest request = new UploadImageRequest(bizCode, filePath);
        request.schedule(new BHCNetResponseListener<UploadImageResponse>() {
            @Override
            public void onSuccess(UploadImageResponse uploadImageResponse) {
                uploadImageResponse.setBizCode(bizCode);
                postValue2(new BaseSuccessResponse<>(uploadImageResponse));
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                postValue2(new BaseFailResponse<UploadImageResponse>(info));
            }
        });
    }

    /**
     * The submit outcome goes to slot 3 in the same success and failure wrappers.
     */
    public void updateAuth(UpdateAuthBean authBean) {
        UpdateAuthRequest request = new UpdateAuthRequest(authBean);
        request.schedule(new BHCNetResponseListener<UpdateAuthResponse>() {
            @Override
            public void onSuccess(UpdateAuthResponse updateAuthResponse) {
                postValue3(new BaseSuccessResponse<>(updateAuthResponse));
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                postValue3(new BaseFailResponse<UpdateAuthResponse>(info));
            }
        });
    }

    /**
     * Checks run in form order and stop at the first gap, so the user sees one message at a time;
     * for example, a missing avatar is reported before a missing name.
     */
    public String checkAuthInfo(UpdateAuthBean param) {
        if(TextUtils.isEmpty(param.getAvatarPath())) {
            return buildNotice(R.string.bhc_cm_input_warning_img, R.string.bhc_cm_doc_avatar);
        }
        if(TextUtils.isEmpty(param.getDoctorName())) {
            return buildNotice(R.string.bhc_cm_input_warning_text, R.string.bhc_cm_real_name);
        }
        if(TextUtils.isEmpty(param.getIdcard())) {
            return buildNotice(R.string.bhc_cm_input_warning_text, R.string.bhc_cm_identity_card);
        }
        // A level id of 0 counts as no title chosen.
        if(0 == param.getDoctorLevelId()) {
            return buildNotice(R.string.bhc_cm_input_warning_text, R.string.bhc_cm_professional_title);
        }
        if(TextUtils.isEmpty(param.getHospitalName())) {
            return buildNotice(R.string.bhc_cm_input_warning_text, R.string.bhc_cm_in_hospital);
        }
        if(TextUtils.isEmpty(param.getDepartmentName())) {
            return buildNotice(R.string.bhc_cm_input_warning_text, R.string.bhc_cm_in_department);
        }
        // Work time counts as unset when it is empty or the string 0, and it gets its own complete
        // message instead of a formatted one.
        if(TextUtils.isEmpty(param.getWorkTime()) || "0".equals(param.getWorkTime())) {
            return BHCContextCompat.getString(R.string.bhc_cm_woring_time_text);
        }
        if(TextUtils.isEmpty(param.getWorkPhotoPath())) {
            return buildNotice(R.string.bhc_cm_input_warning_img, R.string.bhc_cm_certification);
        }
        if(TextUtils.isEmpty(param.getDoctorEleSignImg())) {
            return buildNotice(R.string.bhc_cm_input_warning_img, R.string.bhc_cm_electronic_signature);
        }
        // The department phone is optional: an empty value skips every phone check, and the method
        // returns null.
        String phoneNumber = param.getDepartmentPhone();
        if (!TextUtils.isEmpty(phoneNumber)) {
            // Only digits and hyphens are allowed, so any other character, including a space,
            // fails at once.
            for(int i = 0; i < phoneNumber.length(); i++) {
                String number = String.valueOf(phoneNumber.charAt(i));
                String str="0123456789-";
                if(!str.contains(number)) {
                    return "科室电话格式有误";
                }
            }
            // The edge hyphens must be rejected before splitting, because String.split drops
            // trailing empty parts: 010- would give one part, and split[1] would not exist.
            if (phoneNumber.startsWith("-") || phoneNumber.endsWith("-")) {
                return "科室电话格式有误";
            }
            // The hyphen count picks the format: 0 is a bare 7 to 8 digit number, 1 is area code
            // plus number, 2 adds an extension, and more is rejected.
            int count = getDividerCount(phoneNumber);
            switch (count) {
                case 0:
                    // 验证座机位数为7-8位
                    if (phoneNumber.length() < 7 || phoneNumber.length() > 8) {
                        return "座机号7到8位";
                    }
                    break;
                case 1:
                    // For example, 010-12345678 splits into 010 and 12345678, which pass both
                    // length checks, so null (valid) is returned.
                    String result = checkAreaPhoneNumber(phoneNumber);
                    return result;
                case 2:
                    // 验证格式为XXXX-XXXXXXXX-XXXX
                    String str = checkAreaPhoneNumber(phoneNumber);
                    if (!TextUtils.isEmpty(str)) {
                        return str;
                    }
                    String[] split = phoneNumber.split("-");
                    // For example, 0571-1234567-123456789 passes the area code and number checks,
                    // but its 9-digit extension fails here.
                    if (split[2].length() > 8) {
                        return "分机号最多8位";
                    }
                    break;
                default :
                    return "科室电话格式有误";
                }
            }

        return null;
    }

    /**
     * Checks only the first two hyphen-separated parts and returns the area-code or number length
     * message, or null; any third part is left to the caller.
     */
    private String checkAreaPhoneNumber(String phoneNumber) {
        String[] split = phoneNumber.split("-");
        String areaCode = split[0];
        if (areaCode.length() < 3 || areaCode.length() > 4) {
            // 区号为3-4位
            return "区号3到4位";
        }
        String phoneCode = split[1];
        if (phoneCode.length() < 7 || phoneCode.length() > 8) {
            // 座机为7-8位
            return "座机号7到8位";
        }
        return null;
    }

    /**
     * Counts hyphens by searching again from just past each match; for example, 0571-1234567-88
     * finds indices 4 and 12 and returns 2.
     */
    public int getDividerCount(String content) {
        int index = 0;
        int count = 0;
        while (true) {
            index = content.indexOf("-", index);
            if (index == -1) {
                return count;
            }
            index++;
            count++;
        }
    }

    /**
     * prefix is a format string whose placeholder receives the text of the content label, giving a
     * message such as a prompt naming the missing field.
     */
    private String buildNotice(@StringRes int prefix, @StringRes int content) {
        return String.format(BHCContextCompat.getString(prefix), BHCContextCompat.getString(content));
    }
}
