/*
 * Adapter for the referral message list, holding TwoWayReferralMessageBean results and drawing
 * each row with TwoWayReferralMessageViewBinder.
 */
package com.elvonia.sq.doctor.bizmodule.referral.two_way_referral_message;

import com.elvonia.sq.doctor.bean.TwoWayReferralMessageBean;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class TwoWayReferralMessageBindingAdapter extends BaseAdapter<TwoWayReferralMessageBean.ResultsBean, TwoWayReferralMessageViewBinder> {
    /**
     * 构造函数
     *
     * @param data 数据源
     */
    public TwoWayReferralMessageBindingAdapter(List<TwoWayReferralMessageBean.ResultsBean> data) {
        super(data);
    }
}
