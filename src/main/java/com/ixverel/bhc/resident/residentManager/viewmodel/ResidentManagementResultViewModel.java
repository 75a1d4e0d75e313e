/*
 * Loads two views of a resident's management status by card number. One view is the management
 * info tied to another doctor, looked up with a doctor number and posted to channel 1. The other
 * is the current user's own management info, posted to channel 2. Each result is wrapped as
 * success or failure. The two calls are independent, so either can run alone or both can run at
 * once.
 */
package com.ixverel.bhc.resident.residentManager.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.resident.residentManager.bean.ManageMyselfInfo;
import com.ixverel.bhc.resident.residentManager.bean.ManageOtherDoctorInfo;
import com.ixverel.bhc.resident.residentManager.request.ManageMyselfInfoRequest;
import com.ixverel.bhc.resident.residentManager.request.ManageOtherDoctorRequest;

/**
 * Channel 1 carries ManageOtherDoctorInfo and channel 2 carries ManageMyselfInfo, matching the two
 * lookup methods below.
 */
public class ResidentManagementResultViewModel extends BaseMulti2ViewModel<ManageOtherDoctorInfo, ManageMyselfInfo> {


    public ResidentManagementResultViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 待管理
     *
     * @param cardId
     * @param doctorNo
     */
    public void getManageOtherDoctorInfo(String cardId, String doctorNo) {
        // cardId and doctorNo go into the request unchanged; success and failure both post to
        // channel 1.
        new ManageOtherDoctorRequest(cardId, doctorNo).schedule(new BHCNetResponseListener<ManageOtherDoctorInfo>() {
            @Override
            public void onSuccess(ManageOtherDoctorInfo manageOtherDoctorInfo) {
                postValue1(new BaseSuccessResponse<>(manageOtherDoctorInfo));
            }

            @Override
            public void onFailed(NetResponseInfo failInfo) {
                postValue1(new BaseFailResponse<>(failInfo));
            }
        });
    }


    /**
     * 自己的信息
     *
     * @param cardId
     */
    public void getManageMyselfInfo(String cardId) {
        // Only the card number is sent; both outcomes post to channel 2, separate from the
        // other-doctor lookup.
        new ManageMyselfInfoRequest(cardId).schedule(new BHCNetResponseListener<ManageMyselfInfo>() {
            @Override
            public void onSuccess(ManageMyselfInfo manageMyselfInfo) {
                postValue2(new BaseSuccessResponse<>(manageMyselfInfo));
            }

            @Override
            public void onFailed(NetResponseInfo failInfo) {
                postValue2(new BaseFailResponse<>(failInfo));
            }
        });
    }


}
