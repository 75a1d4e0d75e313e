/*
 * Adapter that shows the resident-detail menu entries as a list, with each row built by
 * ResidentDetailViewBinder from one ResidentDetailBean.MenuBean.
 */
package com.ixverel.bhc.resident.residentDetail;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.resident.bean.ResidentDetailBean;

import java.util.List;

public class ResidentDetailBindingAdapter extends BaseAdapter<ResidentDetailBean.MenuBean, ResidentDetailViewBinder> {
    public ResidentDetailBindingAdapter(@NonNull List<ResidentDetailBean.MenuBean> items) {
        super(items);
    }
}
