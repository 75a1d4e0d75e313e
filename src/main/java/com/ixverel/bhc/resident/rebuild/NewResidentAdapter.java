/*
 * Holds the Resident rows of the recent-residents list and draws each one through
 * NewResidentViewBinder, inheriting its common behaviour from BaseAdapter.
 */
package com.ixverel.bhc.resident.rebuild;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.resident.bean.Resident;

import java.util.List;

/**
 * @描述 最近三天新居民的RecycleView的Adapter
 */
public class NewResidentAdapter extends BaseAdapter<Resident,NewResidentViewBinder> {

    public NewResidentAdapter(@NonNull List<Resident> dataSet) {
        super(dataSet);
    }
}
