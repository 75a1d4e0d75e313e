/*
 * Binds a top-level label row with its collapsible sub-label list and click handling. Each bind
 * sets the hide flag and item on the data binding and hides the divider on the last row. When the
 * item has sub-labels, it builds a fresh child adapter whose row clicks reach the listener as the
 * group and child pair. Expansion state lives in the item's isExpanded field, so it survives
 * recycling and rebinds. Tapping the header toggles that state and the arrow for groups with
 * sub-labels, and reports a group click for groups without them.
 */
package com.ixverel.bhc.resident.residentLabel.viewbinder;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.ahwidget.WrapContentLinearLayoutManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentListItemResidentLabelBinding;
import com.ixverel.bhc.resident.residentLabel.adapter.ResidentLabelChildAdapter;
import com.ixverel.bhc.resident.residentLabel.bean.ResidentLabel;

public class ResidentLabelViewBinder extends BaseViewBinder<ResidentLabel.LabelItem, ResidentLabelViewBinder.ResidentLabelViewHolder, ResidentListItemResidentLabelBinding> {

    private static final String TAG = "ResidentLabelViewBinder";

    /**
     * Passed to each row's binding as a boolean, with only 1 counting as hidden; rows already
     * bound keep the old value until they are bound again.
     */
    private int mIsHide;

    /**
     * May be null; both click paths check it before calling.
     */
    private OnClickResidentLabelListener mOnClickResidentLabelListener;

    public void setIsHide(int isHide) {
        mIsHide = isHide;
    }

    public void setOnClickResidentLabelListener(OnClickResidentLabelListener onClickResidentLabelListener) {
        mOnClickResidentLabelListener = onClickResidentLabelListener;
    }

    public interface OnClickResidentLabelListener {

        void onClickResidentLabelGroup(ResidentLabel.LabelItem groupLabelItem);

        void onClickResidentLabelChild(ResidentLabel.LabelItem groupLabelItem, ResidentLabel.ChildLabelItem childLabelItem);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.resident_list_item_resident_label;
    }

    @Override
    protected void onBaseBindViewHolder(ResidentListItemResidentLabelBinding binding, @NonNull ResidentLabelViewBinder.ResidentLabelViewHolder holder,
                                        @NonNull ResidentLabel.LabelItem groupLabelItem, int position) {

        binding.setIsHide(mIsHide == 1);
        binding.setLabelItem(groupLabelItem);

        if (getAdapter().getItemCount() == position + 1)
            binding.residentItemDividerResidentLabel.setVisibility(View.GONE);
        else
            binding.residentItemDividerResidentLabel.setVisibility(View.VISIBLE);

        /** 二级标签 */
        boolean isHasChildLabel = groupLabelItem.sub != null && !groupLabelItem.sub.isEmpty();

        // 添加二级标签的适配器
        if (isHasChildLabel) {
            // A new adapter and listener are made on every bind, so the child list always shows
            // this item's sub list, never one left from a recycled row.
            ResidentLabelChildAdapter residentLabelChildAdapter = new ResidentLabelChildAdapter(groupLabelItem.sub);
            ResidentLabelChildViewBinder binder = residentLabelChildAdapter.getBinder();
            binder.setOnBinderItemClickListener(new OnBinderItemClickListener<ResidentLabel.ChildLabelItem, ResidentLabelChildViewBinder.ResidentLabelChildViewHolder>() {
                @Override
                public void onBinderItemClick(@NonNull ResidentLabelChildViewBinder.ResidentLabelChildViewHolder holder, @NonNull ResidentLabel.ChildLabelItem itemData, int position) {

                    // 点击二级标签
                    if (mOnClickResidentLabelListener != null)
                        mOnClickResidentLabelListener.onClickResidentLabelChild(groupLabelItem, itemData);
                }
            });

            binding.residentItemRvChildLabel.setLayoutManager(new WrapContentLinearLayoutManager(binding.getRoot().getContext()));
            binding.residentItemRvChildLabel.setAdapter(residentLabelChildAdapter);
        }

        // 二级标签的展示
        if (isHasChildLabel && groupLabelItem.isExpanded)
            binding.residentItemRvChildLabel.setVisibility(View.VISIBLE);
        else
            binding.residentItemRvChildLabel.setVisibility(View.GONE);

        // The listener captures this bind's binding and groupLabelItem and is replaced on each
        // bind, so a recycled row acts on the item it now shows.
        binding.rlResidentLabelGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ElvoNiaLog.i(TAG, "onClick");

                if (isHasChildLabel) {
                    if (groupLabelItem.isExpanded) {
                        ElvoNiaLog.i(TAG, "收齐");

                        binding.ivResidenTlabelArrow.setImageResource(R.drawable.icon_arrow_right);

                        binding.residentItemRvChildLabel.setVisibility(View.GONE);

                        // Writing the state back to the item keeps the bind-time visibility check
                        // in step with the user's last toggle.
                        groupLabelItem.isExpanded = false;
                    } else {
                        ElvoNiaLog.i(TAG, "展开");

                        binding.ivResidenTlabelArrow.setImageResource(R.drawable.icon_arrow_up);

                        binding.residentItemRvChildLabel.setVisibility(View.VISIBLE);

                        groupLabelItem.isExpanded = true;
                    }
                } else {

                    // 点击一级标签
                    if (mOnClickResidentLabelListener != null)
                        mOnClickResidentLabelListener.onClickResidentLabelGroup(groupLabelItem);
                }
            }
        });

    }

    /**
     * Returns false so the base item click is not used; group taps go only through the
     * rlResidentLabelGroup listener set during bind.
     */
    @Override
    protected boolean enableItemClick() {
        return false;
    }


    public static class ResidentLabelViewHolder extends BaseViewHolder {

        public ResidentLabelViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
