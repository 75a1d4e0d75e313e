/*
 * ViewModel that loads pages of two-way referral records for outgoing or incoming referrals. Each
 * method builds a TwoWayReferralRequest with its own fixed endpoint and schedules it. The result
 * is posted into this ViewModel's single value as a success or failure wrapper. Both methods share
 * that one value, so an observer sees whichever response arrives last and cannot tell the two
 * lists apart from the value alone.
 */
package com.elvonia.sq.doctor.bizmodule.referral.two_way_referral;

import android.app.Application;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bean.TwoWayReferralBean;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

public class TwoWayReferralViewModel extends BaseDefaultViewModel<TwoWayReferralBean> {

    public TwoWayReferralViewModel(@NonNull Application application) {
        super(application);

    }

    /**
     * 获取转出数据
     */
    public void getReferralOutData(String referralStatus, int pageSize, int pageNumber) {
        new TwoWayReferralRequest(referralStatus, "/referral/turn/out/list", pageSize, pageNumber).schedule(new BHCNetResponseListener<TwoWayReferralBean>() {

            @Override
            public void onSuccess(TwoWayReferralBean data) {
                // Success and failure both use setValue on the shared value, so observers see
                // exactly one wrapper per finished request.
                TwoWayReferralViewModel.this.setValue(new BaseSuccessResponse<TwoWayReferralBean>(data));
            }

            @Override
            public void onFailed(NetResponseInfo error) {
                TwoWayReferralViewModel.this.setValue(new BaseFailResponse<TwoWayReferralBean>(error));
            }
        });
    }

    /**
     * 获取转入数据
     */
    public void getReferralInData(String referralStatus, int pageSize, int pageNumber) {
        new TwoWayReferralRequest(referralStatus, "/referral/turn/in/list", pageSize, pageNumber).schedule(new BHCNetResponseListener<TwoWayReferralBean>() {

            @Override
            public void onSuccess(TwoWayReferralBean data) {
                TwoWayReferralViewModel.this.setValue(new BaseSuccessResponse<TwoWayReferralBean>(data));
            }

            @Override
            public void onFailed(NetResponseInfo error) {
                TwoWayReferralViewModel.this.setValue(new BaseFailResponse<TwoWayReferralBean>(error));
            }
        });
    }
}
