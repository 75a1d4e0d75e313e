/*
 * Gives the label screen two separate result channels. getLabelData loads a resident's labels and
 * posts to channel 1, and saveLabelData sends a save and posts to channel 2. Both wrap success and
 * failure in BaseSuccessResponse or BaseFailResponse, so an observer of either channel sees both
 * outcomes on one stream and must check which type arrived.
 */
package com.ixverel.bhc.resident.residentDetailLable;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.resident.bean.ResidentDetailLabelBean;
import com.ixverel.bhc.resident.response.SaveResidentLabelResponse;

/**
 * 居民详情标签ViewModel
 */
public class ResidentDetailLabelViewModel extends BaseMulti2ViewModel<ResidentDetailLabelBean, SaveResidentLabelResponse> {

    public ResidentDetailLabelViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call schedules a new request and nothing removes duplicates. If calls overlap, each one
     * posts its own result in the order it completes.
     */
    public void getLabelData(String pid, int source) {
        ResidentDetailLabelRequest request = new ResidentDetailLabelRequest(pid, source);
        request.schedule(new BHCNetResponseListener<ResidentDetailLabelBean>() {
            @Override
            public void onSuccess(ResidentDetailLabelBean bean) {
                ResidentDetailLabelViewModel.this.postValue1(new BaseSuccessResponse<>(bean));
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                // Failures go to the same channel as successes, so channel 1 observers also
                // receive errors for the label load.
                ResidentDetailLabelViewModel.this.postValue1(new BaseFailResponse<>(info));
            }
        });
    }

    /**
     * The json argument goes straight into the request body, so building it correctly is up to the
     * caller.
     */
    public void saveLabelData(String json) {
        ResidentDetailLabelSaveRequest request = new ResidentDetailLabelSaveRequest(json);
        request.schedule(new BHCNetResponseListener<SaveResidentLabelResponse>() {
            @Override
            public void onSuccess(SaveResidentLabelResponse bean) {
                ResidentDetailLabelViewModel.this.postValue2(new BaseSuccessResponse<>(bean));
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                ResidentDetailLabelViewModel.this.postValue2(new BaseFailResponse<>(info));
            }
        });
    }
}
