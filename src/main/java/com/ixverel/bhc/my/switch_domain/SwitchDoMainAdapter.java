/*
 * Typed adapter that renders SwitchDoMain rows through SwitchDoMainViewBinder, passing the given
 * list to its base class.
 */
package com.ixverel.bhc.my.switch_domain;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class SwitchDoMainAdapter extends BaseAdapter<SwitchDoMain, SwitchDoMainViewBinder> {

    public SwitchDoMainAdapter(@NonNull List<SwitchDoMain> items) {
        super(items);
    }
}
