/*
 * Specialises the generic BaseAdapter with Physique items and PhysiqueViewBinder and adds no
 * behaviour; the constructor passes the non-null list straight to BaseAdapter.
 */
package com.elvonia.sq.doctor.activity.physique;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bean.Physique;
import com.elvonia.sq.doctor.viewbinder.PhysiqueViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class PhysiqueAdapter extends BaseAdapter<Physique,PhysiqueViewBinder> {
    public PhysiqueAdapter(@NonNull List<Physique> items) {
        super(items);
    }
}
