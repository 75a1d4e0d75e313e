/*
 * Holds the member beans for the list, with rows drawn by ConsultationMemberViewBinder; the given
 * item list is passed to the base adapter.
 */
package com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.consultation_member;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.ConsultationRecordAndMemberBean;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

/**
 * @功能描述 会诊组成员
 */
public class ConsultationMemberBindingAdapter extends BaseAdapter<ConsultationRecordAndMemberBean,ConsultationMemberViewBinder> {

    public ConsultationMemberBindingAdapter(@NonNull List<ConsultationRecordAndMemberBean> items) {
        super(items);

    }
}
