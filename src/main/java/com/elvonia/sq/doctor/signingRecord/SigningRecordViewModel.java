/*
 * Holds the paging state and message type for the signing-record list and fetches one page at a
 * time. getSigningRecordList builds a request from the current fields and posts a success or fail
 * wrapper, which the activity's observer receives.
 */
package com.elvonia.sq.doctor.signingRecord;

import android.app.Application;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bean.SigningRecordBean;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

public class SigningRecordViewModel extends BaseDefaultViewModel<SigningRecordBean> {
    public int pageNum = 1;
    public int pageSize = 20;
    public int msgType;

    public SigningRecordViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Reads pageNum, pageSize and msgType at call time, so callers set them first; with the
     * defaults the first call asks for page 1 of 20 records.
     */
    public void getSigningRecordList() {
        SigningRecordRequest signingRecordRequest = new SigningRecordRequest(pageNum, pageSize, msgType);
        signingRecordRequest.schedule(new BHCNetResponseListener<SigningRecordBean>() {
            @Override
            public void onSuccess(SigningRecordBean data) {
                postValue(new BaseSuccessResponse<>(data));
            }

            @Override
            public void onFailed(NetResponseInfo responseInfo) {
                postValue(new BaseFailResponse<>(responseInfo));
            }
        });
    }
}
