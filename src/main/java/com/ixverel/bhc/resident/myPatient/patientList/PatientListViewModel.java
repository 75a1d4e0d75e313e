/*
 * Sends one PatientListRequest for each getPatientInfo call and posts the outcome as a success or
 * failure wrapper, which the fragment's BaseObserver splits into onSuccess and onFail. Calls are
 * not queued or cancelled, so overlapping calls each post a result when they return.
 */
package com.ixverel.bhc.resident.myPatient.patientList;

import android.app.Application;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.bean.CommonPageDataBean;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

import java.util.List;

public class PatientListViewModel extends BaseDefaultViewModel<List<PatientInfo>> {


    public PatientListViewModel(Application application) {
        super(application);
    }

    public void getPatientInfo(int page, String content) {
        new PatientListRequest(page, content).schedule(new BHCNetResponseListener<CommonPageDataBean<PatientInfo>>() {
            @Override
            public void onSuccess(CommonPageDataBean<PatientInfo> data) {
                // Only the list from getResult is passed on; any other paging data in the response
                // is dropped here.
                postValue(new BaseSuccessResponse<>(data.getResult()));
            }

            @Override
            public void onFailed(NetResponseInfo errorInfo) {
                // The error info is passed through unchanged, so the fragment can show its
                // message.
                postValue(new BaseFailResponse<List<PatientInfo>>(errorInfo));
            }
        });
    }
}
