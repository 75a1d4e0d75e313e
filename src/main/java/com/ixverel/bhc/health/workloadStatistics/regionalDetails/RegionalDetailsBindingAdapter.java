/*
 * Binds RegionalDetailsBean.ListBean rows through RegionalDetailsViewBinder, adding nothing to
 * BaseAdapter; the activity reaches that binder through getAdapter().getBinder() for row clicks.
 */
package com.ixverel.bhc.health.workloadStatistics.regionalDetails;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.health.bean.RegionalDetailsBean;

import java.util.List;

public class RegionalDetailsBindingAdapter extends BaseAdapter<RegionalDetailsBean.ListBean, RegionalDetailsViewBinder> {

    public RegionalDetailsBindingAdapter(@NonNull List<RegionalDetailsBean.ListBean> items) {
        super(items);
    }
}
