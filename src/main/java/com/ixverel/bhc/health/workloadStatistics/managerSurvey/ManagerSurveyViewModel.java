/*
 * Holds two result channels for the survey page: value1 carries the workload survey and value2 the
 * doctor identity, each wrapped as a success or a failure response. Each method schedules a fresh
 * request, so repeated calls send repeated requests, and whichever reply arrives last sets the
 * channel. The fragment observes both channels through observe1 and observe2. Its identity
 * observer calls getManagerSurveyData, which chains the two.
 */
package com.ixverel.bhc.health.workloadStatistics.managerSurvey;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.health.bean.DoctorIdentityBean;
import com.ixverel.bhc.health.bean.ManagerSurveyBean;

public class ManagerSurveyViewModel extends BaseMulti2ViewModel<ManagerSurveyBean, DoctorIdentityBean> {

    public ManagerSurveyViewModel(@NonNull Application application) {
        super(application);
    }

    public void getManagerSurveyData(String type, String globalId) {
        new ManagerSurveyRequest(type, globalId).schedule(new BHCNetResponseListener<ManagerSurveyBean>() {

            @Override
            public void onSuccess(ManagerSurveyBean data) {
                ManagerSurveyViewModel.this.setValue1(new BaseSuccessResponse<>(data));
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                // Failures are posted as values too, so one observer handles both outcomes and can
                // show an error view.
                ManagerSurveyViewModel.this.setValue1(new BaseFailResponse<ManagerSurveyBean>(info));
            }
        });
    }

    public void getDoctorIdentity() {
        new DoctorIdentityRequest().schedule(new BHCNetResponseListener<DoctorIdentityBean>() {
            @Override
            public void onSuccess(DoctorIdentityBean data) {
                ManagerSurveyViewModel.this.setValue2(new BaseSuccessResponse<>(data));
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                ManagerSurveyViewModel.this.setValue2(new BaseFailResponse<>(info));
            }
        });
    }

}
