/*
 * Runs the load and save requests for the signature screen and turns each callback into a success
 * or failure value on its own channel. Channel 1 carries the row list and channel 2 carries the
 * save response, and SignListActivity observes both. Each method starts a fresh request per call
 * and holds no state of its own.
 */
package com.ixverel.bhc.health.signList;

import android.app.Application;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;

import java.util.List;

public class SignListViewModel extends BaseMulti2ViewModel<List<SignListVo>, BHCBaseResponse> {

    public SignListViewModel(Application application) {
        super(application);
    }

    /**
     * Every call schedules a new request, so a repeat call, as onReload makes, posts another value
     * on channel 1.
     */
    public void getSignList(String interfaceUrl,String pid, String id){
        new SignListRequest(interfaceUrl,pid, id).schedule(new BHCNetResponseListener<List<SignListVo>>() {
            @Override
            public void onSuccess(List<SignListVo> signListVos) {
                postValue1(new BaseSuccessResponse<>(signListVos));
            }

            @Override
            public void onFailed(NetResponseInfo responseInfo) {
                // The failure is wrapped in BaseFailResponse, which the activity's observer
                // receives as onFail with the NetResponseInfo.
                postValue1(new BaseFailResponse<>(responseInfo));
            }
        });
    }

    /**
     * The rows are handed to the request as the same list the adapter holds, not a copy made here.
     */
    public void saveSignList(String interfaceUrl,HealthInformationVo healthInformationVo,List<SignListVo> signListVos){
        new SignListSaveRequest(interfaceUrl,healthInformationVo,signListVos).schedule(new BHCNetResponseListener<BHCBaseResponse>() {
            @Override
            public void onSuccess(BHCBaseResponse baseBeanResponse) {
                postValue2(new BaseSuccessResponse<>(baseBeanResponse));
            }

            @Override
            public void onFailed(NetResponseInfo responseInfo) {
                postValue2(new BaseFailResponse<>(responseInfo));
            }
        });
    }
}
