/*
 * Loads the resident label list with a request that takes no parameters. On success it posts the
 * result in a success wrapper; on failure it posts the network error in a fail wrapper. Observers
 * of the base view model receive one or the other. Each call to getResidentOfLabel schedules a new
 * request.
 */
package com.ixverel.bhc.resident.residentLabel.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.resident.residentLabel.bean.ResidentLabel;
import com.ixverel.bhc.resident.residentLabel.request.ResidentLabelListRequest;

public class ResidentLabelViewModel extends BaseDefaultViewModel<ResidentLabel> {

    public ResidentLabelViewModel(@NonNull Application application) {
        super(application);
    }

    public void getResidentOfLabel(){
        new ResidentLabelListRequest().schedule(new BHCNetResponseListener<ResidentLabel>() {
            @Override
            public void onSuccess(ResidentLabel residentLabel) {
                postValue(new BaseSuccessResponse<>(residentLabel));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }
}
