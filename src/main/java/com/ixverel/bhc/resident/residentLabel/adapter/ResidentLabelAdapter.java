/*
 * Adapter that shows ResidentLabel.LabelItem rows, the label groups, through
 * ResidentLabelViewBinder; ResidentLabelActivity reaches that binder to set the hide flag and
 * click listener.
 */
package com.ixverel.bhc.resident.residentLabel.adapter;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.resident.residentLabel.bean.ResidentLabel;
import com.ixverel.bhc.resident.residentLabel.viewbinder.ResidentLabelViewBinder;

import java.util.List;

@SuppressWarnings("rawtypes")
public class ResidentLabelAdapter extends BaseAdapter<ResidentLabel.LabelItem, ResidentLabelViewBinder> {


    /**
     * The list is accepted untyped, which is why the class suppresses rawtypes warnings.
     */
    public ResidentLabelAdapter(@NonNull List items) {
        super(items);
    }
}
