/*
 * Adapter that shows one group's ResidentLabel.ChildLabelItem entries through
 * ResidentLabelChildViewBinder; unlike the two sibling adapters, its constructor takes a typed
 * list.
 */
package com.ixverel.bhc.resident.residentLabel.adapter;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.resident.residentLabel.bean.ResidentLabel;
import com.ixverel.bhc.resident.residentLabel.viewbinder.ResidentLabelChildViewBinder;

import java.util.List;

@SuppressWarnings("rawtypes")
public class ResidentLabelChildAdapter extends BaseAdapter<ResidentLabel.ChildLabelItem, ResidentLabelChildViewBinder> {


    /**
     * BaseAdapter receives the list as given; this class adds nothing to it.
     */
    public ResidentLabelChildAdapter(@NonNull List<ResidentLabel.ChildLabelItem> items) {
        super(items);
    }
}
