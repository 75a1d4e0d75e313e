/*
 * Holds two observable channels for the settings screen: channel 1 carries the fetched
 * auto-examine status, and channel 2 carries the outcome of a switch request. Each method
 * schedules one request and posts to its own channel. Success posts a wrapper holding the parsed
 * value, and failure posts a wrapper holding the network response info. The screen can therefore
 * handle both cases through one observer per channel.
 */
package com.elvonia.sq.doctor.bizmodule.patientReport.patientReportSetting;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

public class PatientReportSettingViewModel extends BaseMulti2ViewModel<PatientReportStatus, Boolean> {
    public PatientReportSettingViewModel(@NonNull Application application) {
        super(application);
    }

    public void getPatientReportSetting() {
        PatientReportStatusGetRequest request = new PatientReportStatusGetRequest();
        request.schedule(new BHCNetResponseListener<PatientReportStatus>() {
            @Override
            public void onSuccess(PatientReportStatus patientReportStatus) {
                postValue1(new BaseSuccessResponse<>(patientReportStatus));
            }

            @Override
            public void onFailed(NetResponseInfo responseInfo) {
                postValue1(new BaseFailResponse<PatientReportStatus>(responseInfo));
            }
        });
    }

    /**
     * nextStatus is the requested state, where true turns auto-examine on. The Boolean posted to
     * channel 2 is the server's answer, not this value.
     */
    public void switchPatientReportStatus(Activity activity, boolean nextStatus) {
        PatientReportStatusSwitchRequest request = new PatientReportStatusSwitchRequest(nextStatus);
        // The activity is passed to the request's loading call before the request is scheduled.
        request.loading(activity);
        request.schedule(new BHCNetResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                postValue2(new BaseSuccessResponse<>(aBoolean));
            }

            @Override
            public void onFailed(NetResponseInfo responseInfo) {
                postValue2(new BaseFailResponse<>(responseInfo));
            }
        });
    }
}
