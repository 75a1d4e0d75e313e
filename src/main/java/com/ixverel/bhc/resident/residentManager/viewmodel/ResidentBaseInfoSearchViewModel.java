/*
 * Validates a resident's identity input locally, then searches for the resident on the server.
 * checkAuthInfo returns a localized hint for the first rule that fails, or null when all pass. The
 * caller can therefore run it before manageSearch and show the message instead of sending a
 * request. manageSearch posts success or failure wrappers to the view model's single channel.
 */
package com.ixverel.bhc.resident.residentManager.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoSearchBean;
import com.ixverel.bhc.resident.residentManager.request.ResidentManageSearchRequest;

public class ResidentBaseInfoSearchViewModel extends BaseDefaultViewModel<ResidentBaseInfoSearchBean> {


    public ResidentBaseInfoSearchViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * Checks run in a fixed order and the first failure returns at once: name, then card number,
     * then rules by identity type, then birth date and gender. The bean itself is dereferenced
     * directly, so it must not be null.
     */
    public String checkAuthInfo(ResidentBaseInfoBean residentBaseInfoBean) {


        if (BHCStringUtils.isNull(residentBaseInfoBean.name)) {
            return BHCContextCompat.getString(R.string.bhc_cm_hint_sign_service_name);
        } else if (BHCStringUtils.isNull(residentBaseInfoBean.identityCard)) {
            return BHCContextCompat.getString(R.string.bhc_cm_hint_sign_service_card);
        }
        // For identityType 1 the card length must be exactly 15 or 18. For example, a 17-character
        // card returns the card2 hint, while an 18-character one passes on to the later checks.
        if (residentBaseInfoBean.identityType == 1) {
            if (residentBaseInfoBean.identityCard.length() != 15 && residentBaseInfoBean.identityCard.length() != 18) {
                return BHCContextCompat.getString(R.string.bhc_cm_hint_sign_service_card2);
            }
        }
        // For identityType 3 the format is judged by whetherToCodeForChildren, and a failure
        // returns the same card2 hint as a bad type 1 length.
        if (residentBaseInfoBean.identityType == 3) {
            if (!BHCStringUtils.whetherToCodeForChildren(residentBaseInfoBean.identityCard)) {
                return BHCContextCompat.getString(R.string.bhc_cm_hint_sign_service_card2);
            }
        }
        //需校验时，证件类型为2或3的，“出生日期和性别”必填
        if (residentBaseInfoBean.isCheckGenderAndBirth && (residentBaseInfoBean.identityType == 2 || residentBaseInfoBean.identityType == 3)) {
            // Birthday is checked before gender, so with both empty only the birth hint is
            // returned.
            if (BHCStringUtils.isNull(residentBaseInfoBean.birthday)) {
                return BHCContextCompat.getString(R.string.bhc_cm_hint_sign_service_birth);
            } else if (BHCStringUtils.isNull(residentBaseInfoBean.genderDes)) {
                return BHCContextCompat.getString(R.string.bhc_cm_hint_sign_service_sex);
            }
        }
        // Null means every check passed.
        return null;
    }

    public void manageSearch(ResidentBaseInfoBean residentBaseInfoBean, String deathStatus, String teamId) {
        // deathStatus and teamId go into the request unchanged, and both outcomes post to the
        // single channel.
        new ResidentManageSearchRequest(residentBaseInfoBean, deathStatus, teamId).schedule(new BHCNetResponseListener<ResidentBaseInfoSearchBean>() {
            @Override
            public void onSuccess(ResidentBaseInfoSearchBean searchBean) {
                postValue(new BaseSuccessResponse<>(searchBean));
            }

            @Override
            public void onFailed(NetResponseInfo failInfo) {
                postValue(new BaseFailResponse<>(failInfo));
            }
        });
    }

}
