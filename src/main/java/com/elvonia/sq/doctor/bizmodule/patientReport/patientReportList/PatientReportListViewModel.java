/*
 * Loads one page of patient reports for a given foreign id and publishes the outcome through the
 * view model's single observable value. Each call schedules its own request. A failure posts the
 * network response info, wrapped as a failure, so observers can show the error.
 */
package com.elvonia.sq.doctor.bizmodule.patientReport.patientReportList;

import android.app.Application;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.bean.CommonPageDataBean;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

import java.util.List;

public class PatientReportListViewModel extends BaseDefaultViewModel<List<PatientReport>> {

    public PatientReportListViewModel(Application application) {
        super(application);
    }

    public void getPatientReportList(int pageNum, String foreignId) {
        PatientReportListRequest patientReportListRequest = new PatientReportListRequest(pageNum, foreignId);
        patientReportListRequest.schedule(new BHCNetResponseListener<CommonPageDataBean<PatientReport>>() {
            @Override
            public void onSuccess(CommonPageDataBean<PatientReport> patientIncomeCommonPageDataBean) {
                // Only getResult() of the page bean reaches observers, so the view receives a
                // plain list and none of the bean's other data.
                postValue(new BaseSuccessResponse<>(patientIncomeCommonPageDataBean.getResult()));
            }

            @Override
            public void onFailed(NetResponseInfo responseInfo) {
                postValue(new BaseFailResponse<>(responseInfo));
            }
        });
    }
}
