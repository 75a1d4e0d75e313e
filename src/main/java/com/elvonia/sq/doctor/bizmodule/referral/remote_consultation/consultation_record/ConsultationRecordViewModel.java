/*
 * Holds the consultation record list for the screen. getData schedules a ConsultationRecordRequest
 * and wraps its callback result in a BaseSuccessResponse or BaseFailResponse passed to setValue.
 * The Activity's BaseObserver receives these as onSuccess or onFail.
 */
package com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.consultation_record;

import android.app.Application;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.ConsultationRecordAndMemberBean;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

import java.util.List;

public class ConsultationRecordViewModel extends BaseDefaultViewModel<List<ConsultationRecordAndMemberBean>> {

    public ConsultationRecordViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call, from initViews or onReload, schedules a separate request whose outcome replaces
     * the published value. The globalId goes to the request unchanged.
     */
    public void getData(String globalId) {
        ConsultationRecordRequest request = new ConsultationRecordRequest(globalId);
        request.schedule(new BHCNetResponseListener<List<ConsultationRecordAndMemberBean>>() {
            @Override
            public void onSuccess(List<ConsultationRecordAndMemberBean> bean) {
                setValue(new BaseSuccessResponse<>(bean));
            }

            @Override
            public void onFailed(NetResponseInfo errorResponse) {
                setValue(new BaseFailResponse<List<ConsultationRecordAndMemberBean>>(errorResponse));
            }
        });
    }
}
