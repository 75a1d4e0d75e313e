/*
 * Runs the follow-up list request and posts the outcome, either a success holding the page's rows
 * or a failure holding the network error info, for the activity's observer to unpack. Each call
 * schedules a separate request.
 */
package com.ixverel.bhc.resident.onlineDiagnosisList;

import android.app.Application;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

import java.util.List;

/**
 * Description: 互联网门诊随访列表 ViewModel
 */
public class OnlineDiagnosisListViewModel extends BaseDefaultViewModel<List<OnlineDiagnosis.ResultsBean>> {

    public OnlineDiagnosisListViewModel(Application application) {
        super(application);
    }

    public void getOnlineDiagnosis(String pid, int page, String beginTime, String endTime) {
        new OnlineDiagnosisListRequest(pid, page, beginTime, endTime).schedule(new BHCNetResponseListener<OnlineDiagnosis>() {
            @Override
            public void onSuccess(OnlineDiagnosis result) {
                // Only the rows are passed on, so the paging totals in the response are dropped;
                // postValue lets this callback run off the main thread.
                postValue(new BaseSuccessResponse<>(result.results));
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                postValue(new BaseFailResponse<>(info));
            }
        });
    }
}
