/*
 * List adapter for consultation records: it passes the non-null list to BaseAdapter, and its
 * second type argument ties each row to ConsultationRecordViewBinder.
 */
package com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.consultation_record;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.ConsultationRecordAndMemberBean;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class ConsultationRecordBindingAdapter extends BaseAdapter<ConsultationRecordAndMemberBean, ConsultationRecordViewBinder> {
    /**
     * 构造方法
     */
    public ConsultationRecordBindingAdapter(@NonNull List<ConsultationRecordAndMemberBean> datum) {
        super(datum);
    }

}
