/*
 * Fetches the detail list for one signing record and posts it to observers as a success or fail
 * wrapper. SigningRecordDetailActivity sets additional from its extras before it calls
 * getSigningRecordDetailData.
 */
package com.ixverel.bhc.resident.residentDetail.serviceRecord.signRecordDetail;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

import java.util.List;

public class SigningRecordDetailViewModel extends BaseDefaultViewModel<List<SigningRecordDetailBean>> {
    public int activityType;
    public String additional;

    public SigningRecordDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取服务记录详情
     */
    public void getSigningRecordDetailData() {
        // Reads additional at call time, so a retry sends whatever value the field holds then.
        SigningRecordDetailRequest request = new SigningRecordDetailRequest(additional);
        request.schedule(new BHCNetResponseListener<List<SigningRecordDetailBean>>() {
            @Override
            public void onSuccess(List<SigningRecordDetailBean> result) {
                postValue(new BaseSuccessResponse<>(result));
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                postValue(new BaseFailResponse<>(info));
            }
        });
    }
}
