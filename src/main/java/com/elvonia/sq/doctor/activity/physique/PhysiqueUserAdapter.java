/*
 * Specialises the generic BaseAdapter with PhysiqueUser items and PhysiqueUserViewBinder and adds
 * nothing of its own; the non-null list goes straight to the BaseAdapter constructor.
 */
package com.elvonia.sq.doctor.activity.physique;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bean.PhysiqueUser;
import com.elvonia.sq.doctor.viewbinder.PhysiqueUserViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class PhysiqueUserAdapter extends BaseAdapter<PhysiqueUser,PhysiqueUserViewBinder> {
    public PhysiqueUserAdapter(@NonNull List<PhysiqueUser> items) {
        super(items);
    }
}
