/*
 * Backs an area picker for group sending by running two independent network queries and publishing
 * each outcome into its own result slot of the two-slot base view model. queryDoctorArea fills
 * slot one with the doctor's area, and queryNextAreaList fills slot two with the areas under a
 * given code. The two calls share no state and may run in any order.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.DoctorAreaBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.NextAreaBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.request.QueryDoctorareaRequest;
import com.elvonia.sq.doctor.bizmodule.health_publicity.request.QueryNextAreaListRequest;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

import java.util.List;

public class GroupSendAreaViewModel extends BaseMulti2ViewModel<DoctorAreaBean, List<NextAreaBean>> {
    public GroupSendAreaViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Schedules the area request with no parameters. Both callbacks wrap their outcome before
     * posting it to slot one: success carries the bean, and failure carries the network info.
     */
    public void queryDoctorArea() {
        QueryDoctorareaRequest queryDoctorareaRequest = new QueryDoctorareaRequest();
        queryDoctorareaRequest.schedule(new BHCNetResponseListener<DoctorAreaBean>() {
            @Override
            public void onSuccess(DoctorAreaBean result) {
                postValue1(new BaseSuccessResponse<>(result));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue1(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }

    /**
     * The code goes into the request unchanged. Both outcomes post only to slot two, so a failed
     * child lookup is reported apart from the area result in slot one.
     */
    public void queryNextAreaList(String code) {
        QueryNextAreaListRequest queryNextAreaListRequest = new QueryNextAreaListRequest(code);
        queryNextAreaListRequest.schedule(new BHCNetResponseListener<List<NextAreaBean>>() {
            @Override
            public void onSuccess(List<NextAreaBean> result) {
                postValue2(new BaseSuccessResponse<>(result));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue2(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }
}
