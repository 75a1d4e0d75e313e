/*
 * List adapter for the nested result items of RemoteConsultationBean, drawing each row with
 * RemoteConsultationViewBinder; it only passes the initial list to BaseAdapter.
 */
package com.elvonia.sq.doctor.bizmodule.referral.remote_consultation;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bean.RemoteConsultationBean;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class RemoteConsultationBindingAdapter extends BaseAdapter<RemoteConsultationBean.ResultsBean, RemoteConsultationViewBinder> {

    public RemoteConsultationBindingAdapter(@NonNull List<RemoteConsultationBean.ResultsBean> noticeList) {
        super(noticeList);
    }

}
