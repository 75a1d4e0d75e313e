/*
 * Binds a non-null list of Physique items to rows through PhysiqueViewBinder, relying on the
 * generic BaseAdapter for all list handling.
 */
package com.elvonia.sq.doctor.adapter;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bean.Physique;
import com.elvonia.sq.doctor.viewbinder.PhysiqueViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class PhysiqueAdapter extends BaseAdapter<Physique, PhysiqueViewBinder> {

    public PhysiqueAdapter(@NonNull List<Physique> items) {
        super(items);
    }

}
