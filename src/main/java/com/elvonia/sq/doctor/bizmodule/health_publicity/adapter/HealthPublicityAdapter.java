/*
 * List adapter that passes a non-null list of HealthPublicityBean items to BaseAdapter, with rows
 * drawn by HealthPublicityViewBinder; PublicityNoticeAdapter takes the same item type with another
 * binder.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.adapter;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.HealthPublicityBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.viewbinder.HealthPublicityViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class HealthPublicityAdapter extends BaseAdapter<HealthPublicityBean, HealthPublicityViewBinder> {

    public HealthPublicityAdapter(@NonNull List<HealthPublicityBean> items) {
        super(items);
    }
}
