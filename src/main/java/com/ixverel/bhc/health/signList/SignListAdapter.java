/*
 * Pairs SignListVo rows with SignListViewBinder, and adds nothing beyond the base adapter.
 */
package com.ixverel.bhc.health.signList;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class SignListAdapter extends BaseAdapter<SignListVo, SignListViewBinder> {

    public SignListAdapter(List<SignListVo> datas) {
        super(datas);
    }


}
