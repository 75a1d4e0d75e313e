/*
 * Holds the deputy rows and binds them through ChangeDeputyListViewBinder, adding only a
 * constructor to BaseAdapter.
 */
package com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean.ResidentDeputyInfoBean;

import java.util.List;

public class ChangeDeputyListAdapter extends BaseAdapter<ResidentDeputyInfoBean, ChangeDeputyListViewBinder> {

    public ChangeDeputyListAdapter(@NonNull List<ResidentDeputyInfoBean> mData) {
        super(mData);
    }
}
