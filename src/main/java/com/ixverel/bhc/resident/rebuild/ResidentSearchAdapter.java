/*
 * Single-row-type adapter that renders each Resident in the search results with the item binder.
 */
package com.ixverel.bhc.resident.rebuild;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.resident.bean.Resident;

import java.util.List;

public class ResidentSearchAdapter extends BaseAdapter<Resident, ResidentViewBinderNew> {
    public ResidentSearchAdapter(@NonNull List<Resident> datas) {
        super(datas);
    }
}
