/*
 * Adapter that renders a list of two-way referral result entries, each row drawn by
 * TwoWayReferralViewBinder; the caller hands in the backing list when the adapter is built.
 */
package com.elvonia.sq.doctor.bizmodule.referral.two_way_referral;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bean.TwoWayReferralBean;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class TwoWayReferralBindingAdapter extends BaseAdapter<TwoWayReferralBean.ResultsBean, TwoWayReferralViewBinder> {
    /**
     * 构造函数
     *
     * @param data 数据源
     */
    public TwoWayReferralBindingAdapter(@NonNull List<TwoWayReferralBean.ResultsBean> data) {
        super(data);
    }
}
