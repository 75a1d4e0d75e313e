/*
 * Adapter that shows ResidentLabelOfUser.LabelUser rows through ResidentLabelOfUserViewBinder,
 * whose item click listener ResidentLabelOfUserActivity sets to open resident details.
 */
package com.ixverel.bhc.resident.residentLabel.adapter;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.resident.residentLabel.bean.ResidentLabelOfUser;
import com.ixverel.bhc.resident.residentLabel.viewbinder.ResidentLabelOfUserViewBinder;

import java.util.List;

@SuppressWarnings("rawtypes")
public class ResidentLabelOfUserAdapter extends BaseAdapter<ResidentLabelOfUser.LabelUser, ResidentLabelOfUserViewBinder> {


    /**
     * The list parameter is a raw List, hence the rawtypes suppression above the class.
     */
    public ResidentLabelOfUserAdapter(@NonNull List items) {
        super(items);
    }
}
