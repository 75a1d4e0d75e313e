/*
 * Binds a non-null list of PhysiqueUser items to rows through PhysiqueUserViewBinder, relying on
 * the generic BaseAdapter for all list handling.
 */
package com.elvonia.sq.doctor.adapter;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bean.PhysiqueUser;
import com.elvonia.sq.doctor.viewbinder.PhysiqueUserViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class PhysiqueUserAdapter extends BaseAdapter<PhysiqueUser, PhysiqueUserViewBinder> {


    public PhysiqueUserAdapter(@NonNull List<PhysiqueUser> items) {
        super(items);
    }
}
