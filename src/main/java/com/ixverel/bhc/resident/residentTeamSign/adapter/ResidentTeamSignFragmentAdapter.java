/*
 * Adapter that feeds a list of team-sign result rows to BaseAdapter, with
 * ResidentTeamSignFragmentViewBinder as the binder type; the list given to the constructor goes
 * straight to the superclass.
 */
package com.ixverel.bhc.resident.residentTeamSign.adapter;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.resident.bean.ResidentTeamSignListBean;
import com.ixverel.bhc.resident.residentTeamSign.viewbinder.ResidentTeamSignFragmentViewBinder;

import java.util.List;

public class ResidentTeamSignFragmentAdapter extends BaseAdapter<ResidentTeamSignListBean.ResultsBean, ResidentTeamSignFragmentViewBinder> {
    public ResidentTeamSignFragmentAdapter(@NonNull List<ResidentTeamSignListBean.ResultsBean> dataList) {
        super(dataList);
    }
}
