/*
 * Bridges the two network calls of the examine screen onto two observable channels. Channel 1
 * carries the detail and channel 2 carries the decision outcome. Each response is wrapped as a
 * success or failure and posted to its channel, where the activity's observe1 and observe2
 * observers receive it. Apart from these channels, the view model keeps no state between calls.
 */
package com.elvonia.sq.doctor.bizmodule.patientReport.patientReportExamine;

import android.app.Activity;
import android.app.Application;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

public class PatientReportExamineViewModel extends BaseMulti2ViewModel<PatientReportExamine, Boolean> {

    // constructor ------------------------------------------------------------------------------

    public PatientReportExamineViewModel(Application application) {
        super(application);
    }
    // function ------------------------------------------------------------------------------

    public void getPatientReportExamine(String pid, String id) {
        // No loading dialog is attached here; the activity shows its holder's loading view
        // instead.
        new PatientReportExamineRequest(pid,id).schedule(new BHCNetResponseListener<PatientReportExamine>() {
            @Override
            public void onSuccess(PatientReportExamine data) {
                // Both outcomes go to channel 1, so a single observer handles the detail's success
                // and failure.
                postValue1(new BaseSuccessResponse<>(data));
            }

            @Override
            public void onFailed(NetResponseInfo errMsg) {
                postValue1(new BaseFailResponse<>(errMsg));
            }
        });
    }

    public void switchPatientReportExamineStatus(final Activity activity,String id, boolean pass) {
        PatientReportExamineStatusRequest patientReportExaminerRequest=new PatientReportExamineStatusRequest(id,pass);
        // Only the decision request ties a loading indicator to the given activity.
        patientReportExaminerRequest.loading(activity);
        patientReportExaminerRequest.schedule(new BHCNetResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // The data is the pass flag echoed by the status request, not a server value.
                postValue2(new BaseSuccessResponse<>(data));
            }

            @Override
            public void onFailed(NetResponseInfo errMsg) {
                postValue2(new BaseFailResponse<>(errMsg));
            }
        });
    }
}
