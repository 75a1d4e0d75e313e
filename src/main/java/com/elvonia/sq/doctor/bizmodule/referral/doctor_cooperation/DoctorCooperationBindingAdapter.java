/*
 * List adapter for doctor-cooperation beans, drawing each row with DoctorCooperationViewBinder; it
 * only passes the initial list to BaseAdapter.
 */
package com.elvonia.sq.doctor.bizmodule.referral.doctor_cooperation;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bean.DoctorCooperationBean;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class DoctorCooperationBindingAdapter extends BaseAdapter<DoctorCooperationBean, DoctorCooperationViewBinder> {

    public DoctorCooperationBindingAdapter(@NonNull List<DoctorCooperationBean> noticeList) {
        super(noticeList);
    }

}
