/*
 * Binds one FollowPendingBean into a list item. Data binding sets the bean, and the code sets the
 * gender and age text, shows or hides a confirmation line, and builds a row of tag views. The tags
 * come from the crowd type followed by each comma-separated disease. followConfirm is set by the
 * owning fragment and read on every bind, so it should be set before rows are bound.
 */
package com.ixverel.bhc.health.follow;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCGenderUtil;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.HealthItemFollowPendingListBinding;
import com.ixverel.bhc.health.follow.bean.FollowPendingBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FollowPendingListViewBinder extends BaseViewBinder<FollowPendingBean, FollowPendingListViewBinder.BeanViewHolder,
        HealthItemFollowPendingListBinding> {

    /**
     * Pixel sizes are computed once per binder from dp values and reused for every tag.
     */
    private int dp10 = BHCDensityUtils.dip2px(10);
    private int dp4 = BHCDensityUtils.dip2px(4);
    private int dp3 = BHCDensityUtils.dip2px(3);
    /**
     * Defaults to false, which hides the confirmation line until the owner sets it.
     */
    private boolean followConfirm;

    public void setFollowConfirm(boolean followConfirm) {
        this.followConfirm = followConfirm;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.health_item_follow_pending_list;
    }

    @Override
    protected void onBaseBindViewHolder(HealthItemFollowPendingListBinding binding, @NonNull BeanViewHolder holder, @NonNull FollowPendingBean bean, int position) {
        binding.setBean(bean);
        //设置年龄性别
        binding.itemFragmentFollowSexGender.setText(BHCContextCompat.getString(R.string.follow_item_sex_age, BHCGenderUtil.getGenderById(bean.getGender()), bean.getAge()));
        if (followConfirm) {
            binding.itemFragmentFollowConfirmDes.setVisibility(View.VISIBLE);
            // Shows the raw visitstype field only in confirm mode; otherwise the view is GONE and
            // takes no space.
            binding.itemFragmentFollowConfirmDes.setText(bean.visitstype);
        } else {
            binding.itemFragmentFollowConfirmDes.setVisibility(View.GONE);
        }
        List<String> chc = new ArrayList<>();
        //人群分类
        if (BHCStringUtils.isNotNull(bean.getCrowd_type())) {
            chc.add(bean.getCrowd_type());
        }
        //疾病，以逗号分隔
        if (BHCStringUtils.isNotNull(bean.getDisease())) {
            // Example: crowd type "C" and disease "A,B" give tags C, A, B in that order. Entries
            // are not trimmed, so "A, B" yields " B" with a leading space.
            Collections.addAll(chc, bean.getDisease().split(","));
        }
        //设置标签
        if (binding.itemFragmentFollowListFlow != null) {
            // Views are recycled, so tags left from the previous bean must be removed before
            // adding this bean's tags.
            binding.itemFragmentFollowListFlow.removeAllViews();
            for (int i = 0; i < chc.size(); i++) {
                TextView tagView = new TextView(binding.getRoot().getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins go on the right, top and bottom only, so the first tag lines up with the
                // container's left edge.
                layoutParams.setMargins(0, dp4, dp4, dp4);
                tagView.setBackgroundResource(R.drawable.drawable_label_soild_bule_bg);
                tagView.setText(chc.get(i));
                tagView.setTextColor(Color.WHITE);
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tagView.setPadding(dp10, dp3, dp10, dp3);
                tagView.setGravity(Gravity.CENTER);
                tagView.setLayoutParams(layoutParams);
                tagView.setVisibility(View.VISIBLE);
                binding.itemFragmentFollowListFlow.addView(tagView);
            }
        }
    }

    /**
     * Adds nothing to BaseViewHolder; it exists so the binder and its click listener have a
     * concrete holder type.
     */
    public static class BeanViewHolder extends BaseViewHolder {

        public BeanViewHolder(View itemView) {
            super(itemView);
        }
    }
}
