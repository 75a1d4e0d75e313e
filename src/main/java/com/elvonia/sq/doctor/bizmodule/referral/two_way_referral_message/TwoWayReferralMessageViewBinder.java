/*
 * Binds one referral message row. The bean goes to the data-binding layout, and its time field is
 * then reformatted for display. The time holds epoch milliseconds as a string; when it is
 * non-null, it is parsed to a long and formatted with BHCDateTimeUtils.millisecond2IMFormat over
 * the bound text.
 */
package com.elvonia.sq.doctor.bizmodule.referral.two_way_referral_message;

import android.view.View;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.TwoWayReferralMessageBean;
import com.elvonia.sq.doctor.databinding.ActivityTwoWayReferralMessageItemBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.utils.BHCDateTimeUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;

public class TwoWayReferralMessageViewBinder extends BaseViewBinder<TwoWayReferralMessageBean.ResultsBean, TwoWayReferralMessageViewBinder.TwoWayReferralMessageViewHolder, ActivityTwoWayReferralMessageItemBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.activity_two_way_referral_message_item;
    }

    @Override
    protected void onBaseBindViewHolder(ActivityTwoWayReferralMessageItemBinding baseDataBinding, @NonNull TwoWayReferralMessageViewHolder viewHolder, @NonNull TwoWayReferralMessageBean.ResultsBean itemBean, int position) {
        baseDataBinding.setItemBean(itemBean);

        // When the check fails, tvTime keeps whatever the data binding set. A non-numeric string
        // that passes the check makes Long.parseLong throw NumberFormatException.
        if (BHCStringUtils.isNotNull(itemBean.time)) {
            baseDataBinding.tvTime.setText(BHCDateTimeUtils.millisecond2IMFormat(Long.parseLong(itemBean.time)));
        }
    }

    /**
     * 视图容器持有者
     */
    public static class TwoWayReferralMessageViewHolder extends BaseViewHolder {

        /**
         * 构造函数
         *
         * @param itemView 子View
         */
        public TwoWayReferralMessageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
