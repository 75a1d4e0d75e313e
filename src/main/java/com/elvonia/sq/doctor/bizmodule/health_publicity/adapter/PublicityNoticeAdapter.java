/*
 * List adapter for HealthPublicityBean items like HealthPublicityAdapter, but with rows drawn by
 * PublicityNoticeViewBinder; it only passes the non-null list to BaseAdapter.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.adapter;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.HealthPublicityBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.viewbinder.PublicityNoticeViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class PublicityNoticeAdapter extends BaseAdapter<HealthPublicityBean, PublicityNoticeViewBinder> {

    public PublicityNoticeAdapter(@NonNull List<HealthPublicityBean> items) {
        super(items);
    }
}
