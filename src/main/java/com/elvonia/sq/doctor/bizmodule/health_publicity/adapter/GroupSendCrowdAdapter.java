/*
 * List adapter for SendTypeBean items whose rows are drawn by GroupSendCrowdViewBinder; it only
 * passes the non-null item list to BaseAdapter and adds no behavior.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.adapter;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.SendTypeBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.viewbinder.GroupSendCrowdViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class GroupSendCrowdAdapter extends BaseAdapter<SendTypeBean, GroupSendCrowdViewBinder> {
    public GroupSendCrowdAdapter(@NonNull List<SendTypeBean> items) {
        super(items);
    }
}
