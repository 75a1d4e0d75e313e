/*
 * Loads resident pages and publishes each outcome as a success or failure response to the
 * observers of this view model. Every call schedules a new request, first cancelling the last
 * keyword search still held.
 */
package com.ixverel.bhc.resident.select_resident.fragment;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

import java.util.List;

public class ResidentSelectListViewModel extends BaseDefaultViewModel<List<ResidentInfo>> {

    private ResidentSelectListRequest mFilterResidentSelectListRequest;

    public ResidentSelectListViewModel(@NonNull Application application) {
        super(application);
    }

    public void getResidentList(int page, int pageSize, String keyWord) {
        // Only keyword searches are kept in this field, so a request without a keyword is never
        // cancelled by a later call.
        if (mFilterResidentSelectListRequest != null) {
            mFilterResidentSelectListRequest.cancel();
        }

        ResidentSelectListRequest request = new ResidentSelectListRequest(page, pageSize, keyWord);
        if (!TextUtils.isEmpty(keyWord)) {
            mFilterResidentSelectListRequest = request;
        }
        request.schedule(new BHCNetResponseListener<List<ResidentInfo>>() {
            @Override
            public void onSuccess(List<ResidentInfo> result) {
                postValue(new BaseSuccessResponse<>(result));
            }

            @Override
            public void onFailed(NetResponseInfo errorInfo) {
                // Cancelled requests post nothing, so a superseded search does not put an error
                // into the list.
                if (!errorInfo.cancelException()) {
                    postValue(new BaseFailResponse<>(errorInfo));
                }
            }
        });
    }
}
