/*
 * Runs DoctorTeamListRequest for a requested page and publishes the outcome to the activity's
 * observer as a success or failure wrapper.
 */
package com.elvonia.sq.doctor.activity.sign_confirm_select_doctor;

import android.app.Application;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

public class SignConfirmSelectDoctorViewModel extends BaseDefaultViewModel<PageData> {
    public SignConfirmSelectDoctorViewModel(Application application) {
        super(application);
    }

    public void getDoctorTeam(int page) {
        // Each call schedules a fresh request and keeps no reference to it; success wraps the
        // parsed PageData and failure wraps the NetResponseInfo, both sent through postValue.
        new DoctorTeamListRequest(page).schedule(new BHCNetResponseListener<PageData>() {
            @Override
            public void onSuccess(PageData pageData) {
                postValue(new BaseSuccessResponse<>(pageData));
            }

            @Override
            public void onFailed(NetResponseInfo failedInfo) {
                postValue(new BaseFailResponse<>(failedInfo));
            }
        });
    }
}
