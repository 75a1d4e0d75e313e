/*
 * Fetches the crowd send types for a given code and publishes the outcome, wrapped, through the
 * single result slot of the default base view model.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.SendTypeBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.request.GroupSendCrowdListRequest;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

import java.util.List;

public class GroupSendCrowdViewModel extends BaseDefaultViewModel<List<SendTypeBean>> {
    public GroupSendCrowdViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call builds a fresh request from the code. Success posts the list and failure posts the
     * network info, both to the same slot, so an observer must check which kind of response it
     * got. Overlapping calls are neither cancelled nor tagged.
     */
    public void queryGroupSendCrowdList(String code) {
        GroupSendCrowdListRequest groupSendCrowdListRequest = new GroupSendCrowdListRequest(code);
        groupSendCrowdListRequest.schedule(new BHCNetResponseListener<List<SendTypeBean>>() {
            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue(new BaseFailResponse<>(netResponseInfo));
            }

            @Override
            public void onSuccess(List<SendTypeBean> result) {
                postValue(new BaseSuccessResponse<>(result));
            }
        });
    }
}
