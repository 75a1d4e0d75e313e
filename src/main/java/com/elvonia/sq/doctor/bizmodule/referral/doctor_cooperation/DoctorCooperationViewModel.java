/*
 * Loads the doctor-cooperation list and publishes the outcome as one value. On success it posts a
 * success wrapper holding the list, and on failure a failure wrapper holding the network info,
 * which the activity's BaseObserver splits back into onSuccess and onFail.
 */
package com.elvonia.sq.doctor.bizmodule.referral.doctor_cooperation;

import android.app.Application;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bean.DoctorCooperationBean;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

import java.util.List;

public class DoctorCooperationViewModel extends BaseDefaultViewModel<List<DoctorCooperationBean>> {

    public DoctorCooperationViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * Each call builds a new request and schedules it. Calling it again, as onReload does, starts
     * another fetch, and whichever response arrives later sets the value last.
     */
    public void getListData(){
        DoctorCooperationRequest request = new DoctorCooperationRequest();
        request.schedule(new BHCNetResponseListener<List<DoctorCooperationBean>>() {

            @Override
            public void onSuccess(List<DoctorCooperationBean> data) {
                // Data may be null or empty here, and the activity's observer checks for that.
                setValue(new BaseSuccessResponse<>(data));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                setValue(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }
}
