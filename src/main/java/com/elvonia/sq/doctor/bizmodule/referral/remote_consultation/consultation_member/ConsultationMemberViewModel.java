/*
 * Fetches the member list for one consultation and publishes it to observers. getData runs
 * ConsultationRecordRequest from the consultation_record package with the given id. The reply is
 * wrapped in a success response carrying the list or a fail response carrying the network info,
 * and is passed to setValue.
 */
package com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.consultation_member;

import android.app.Application;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.ConsultationRecordAndMemberBean;
import com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.consultation_record.ConsultationRecordRequest;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

import java.util.List;

/**
 * @功能描述 会诊组成员
 */

public class ConsultationMemberViewModel  extends BaseDefaultViewModel<List<ConsultationRecordAndMemberBean>> {

    public void getData(String globalId) {
        new ConsultationRecordRequest(globalId).schedule(new BHCNetResponseListener<List<ConsultationRecordAndMemberBean>>() {

            @Override
            public void onSuccess(List<ConsultationRecordAndMemberBean> consultationRecordBeans) {
                // The list is passed on unchanged, even if null or empty;
                // ConsultationMemberActivity handles both cases by showing its content view.
                setValue(new BaseSuccessResponse<>(consultationRecordBeans));
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                setValue(new BaseFailResponse<>(info));
            }
        });
    }

    public ConsultationMemberViewModel(@NonNull Application application) {
        super(application);
    }
}
