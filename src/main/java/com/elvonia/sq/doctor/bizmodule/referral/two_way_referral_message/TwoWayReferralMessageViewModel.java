/*
 * ViewModel for the referral message screen. getData builds a TwoWayReferralMessageRequest for the
 * page and message type and schedules it. It then posts the outcome into the inherited value as a
 * success or failure wrapper, which the activity's BaseObserver receives.
 */
package com.elvonia.sq.doctor.bizmodule.referral.two_way_referral_message;

import android.app.Application;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bean.TwoWayReferralMessageBean;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

public class TwoWayReferralMessageViewModel extends BaseDefaultViewModel<TwoWayReferralMessageBean> {

    public TwoWayReferralMessageViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Parameters are passed to the request unchanged, in the order pageNumber, pageSize, type.
     */
    public void getData(int pageNumber,int pageSize,int type){
        new TwoWayReferralMessageRequest(pageNumber,pageSize,type).schedule(new BHCNetResponseListener<TwoWayReferralMessageBean>() {
            @Override
            public void onSuccess(TwoWayReferralMessageBean data) {
                TwoWayReferralMessageViewModel.this.setValue(new BaseSuccessResponse<TwoWayReferralMessageBean>(data));
            }

            @Override
            public void onFailed(NetResponseInfo error) {
                TwoWayReferralMessageViewModel.this.setValue(new BaseFailResponse<TwoWayReferralMessageBean>(error));
            }
        });
    }


}
