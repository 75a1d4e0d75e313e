/*
 * Binds one referral row. It hands the bean to the data-binding layout, then styles the status
 * label by the string value of referralStatus. Status "1", "2" and "3" each get their own text
 * colour and rounded-stroke background. The nested holder only wraps the row view for the base
 * binder.
 */
package com.elvonia.sq.doctor.bizmodule.referral.two_way_referral;

import android.view.View;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.TwoWayReferralBean;
import com.elvonia.sq.doctor.databinding.ActivityTwoWayReferralItemBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;

public class TwoWayReferralViewBinder extends BaseViewBinder<TwoWayReferralBean.ResultsBean, TwoWayReferralViewBinder.TwoWayReferralViewHolder, ActivityTwoWayReferralItemBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.activity_two_way_referral_item;
    }

    @Override
    protected void onBaseBindViewHolder(ActivityTwoWayReferralItemBinding baseDataBinding, @NonNull TwoWayReferralViewHolder viewHolder, @NonNull TwoWayReferralBean.ResultsBean itemBean, int position) {
        // The layout's bound fields come from itemBean; only the status label's colour and
        // background are set in code below.
        baseDataBinding.setItemBean(itemBean);

        // The status is compared as a string, so "1" matches but 1 stored as other text such as "
        // 1" does not. A null referralStatus is safe here because the literal is on the left.
        if ("1".equals(itemBean.referralStatus)) {
            baseDataBinding.tvReferralStatus.setTextColor(baseDataBinding.getRoot().getContext().getResources().getColor(R.color.color_5770e6));
            baseDataBinding.tvReferralStatus.setBackground(baseDataBinding.getRoot().getContext().getResources().getDrawable(R.drawable.drawable_stroke_blue_rounded_bg));
        } else if ("2".equals(itemBean.referralStatus)) {
            baseDataBinding.tvReferralStatus.setTextColor(baseDataBinding.getRoot().getContext().getResources().getColor(R.color.color_40c2a4));
            baseDataBinding.tvReferralStatus.setBackground(baseDataBinding.getRoot().getContext().getResources().getDrawable(R.drawable.drawable_stroke_green_rounded_bg));
        } else if ("3".equals(itemBean.referralStatus)) {
            baseDataBinding.tvReferralStatus.setTextColor(baseDataBinding.getRoot().getContext().getResources().getColor(R.color.color_f17d7e));
            // Any value other than "1", "2" or "3" sets neither colour nor background in this
            // method.
            baseDataBinding.tvReferralStatus.setBackground(baseDataBinding.getRoot().getContext().getResources().getDrawable(R.drawable.drawable_stroke_red_rounded_bg));
        }
    }

    /**
     * 视图容器持有者
     */
    public static class TwoWayReferralViewHolder extends BaseViewHolder {

        /**
         * 构造函数
         *
         * @param itemView 子View
         */
        public TwoWayReferralViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
