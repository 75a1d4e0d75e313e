/*
 * Adapter for the epidemic list that pairs EpidemicControlBean items with
 * EpidemicControlListViewBinder, which renders each row.
 */
package com.ixverel.bhc.health.epidemicControl;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.health.bean.EpidemicControlBean;

import java.util.List;

public class EpidemicControlListAdapter extends BaseAdapter<EpidemicControlBean, EpidemicControlListViewBinder> {


    public EpidemicControlListAdapter(List<EpidemicControlBean> items) {
        super(items);
    }
}
