/*
 * Adapter for the resident selection list; it holds the given ResidentInfo list and draws each
 * item through ResidentSelectListViewBinder.
 */
package com.ixverel.bhc.resident.select_resident.fragment;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class ResidentSelectListAdapter extends BaseAdapter<ResidentInfo, ResidentSelectListViewBinder> {

    public ResidentSelectListAdapter(@NonNull List<ResidentInfo> list) {
        super(list);
    }
}
