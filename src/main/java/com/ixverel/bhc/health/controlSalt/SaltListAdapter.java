/*
 * Adapter for the salt list screen that pairs SaltListBean rows with SaltListViewBinder and leaves
 * the list handling to BaseAdapter.
 */
package com.ixverel.bhc.health.controlSalt;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.health.bean.SaltListBean;

import java.util.List;

public class SaltListAdapter extends BaseAdapter<SaltListBean, SaltListViewBinder> {
    public SaltListAdapter(@NonNull List<SaltListBean> dataList) {
        super(dataList);
    }

}
