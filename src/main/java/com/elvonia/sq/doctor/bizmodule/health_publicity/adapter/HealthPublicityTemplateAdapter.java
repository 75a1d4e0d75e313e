/*
 * List adapter for HealthPublicityTemplateListBean items whose rows are drawn by
 * HealthPublicityTemplateViewBinder; the constructor only passes the non-null item list to
 * BaseAdapter and nothing else is added.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.adapter;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.HealthPublicityTemplateListBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.viewbinder.HealthPublicityTemplateViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class HealthPublicityTemplateAdapter extends BaseAdapter<HealthPublicityTemplateListBean, HealthPublicityTemplateViewBinder> {
    public HealthPublicityTemplateAdapter(@NonNull List<HealthPublicityTemplateListBean> items) {
        super(items);
    }
}
