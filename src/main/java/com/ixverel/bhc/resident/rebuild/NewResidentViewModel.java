/*
 * Fetches pages of recent residents and publishes each outcome to observers. getNewResidentList
 * builds a NewResidentRequest from the paging values and schedules it. It then posts either a
 * BaseSuccessResponse with the parsed NewResidentResponse or a BaseFailResponse with the failure
 * info. NewResidentActivity's BaseObserver receives these as onSuccess and onFail.
 */
package com.ixverel.bhc.resident.rebuild;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.resident.response.NewResidentResponse;

public class NewResidentViewModel extends BaseDefaultViewModel<NewResidentResponse> {


    public NewResidentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Callers pass empty strings for a first page, or the last row's pkid and the previous cursor
     * to load more.
     */
    public void getNewResidentList(String pkid, String nextCursorCode, int pageNumber) {
        new NewResidentRequest(pkid, nextCursorCode, pageNumber).schedule(new BHCNetResponseListener<NewResidentResponse>() {
            @Override
            public void onSuccess(NewResidentResponse response) {
                postValue(new BaseSuccessResponse<>(response));
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                postValue(new BaseFailResponse<>(info));
            }
        });
    }
}
