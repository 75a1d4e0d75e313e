/*
 * Binds each NextAreaBean row of an area list to its item layout: the select icon mirrors the
 * bean's select flag, and the arrow is hidden for level "5" areas. Tapping the row flips that flag
 * in place and reports the bean to the select listener. Tapping the arrow reports the bean to the
 * next-click listener without touching the selection. The two setters supply these callbacks,
 * which the click handlers read at click time.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.viewbinder;

import android.view.View;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.NextAreaBean;
import com.elvonia.sq.doctor.databinding.ItemGroupSendAreaBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;

public class GroupSendAreaViewBinder extends BaseViewBinder<NextAreaBean,GroupSendAreaViewBinder.GroupSendAreaViewHolder, ItemGroupSendAreaBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_group_send_area;
    }

    @Override
    protected void onBaseBindViewHolder(ItemGroupSendAreaBinding binding,  @NonNull GroupSendAreaViewHolder holder,  @NonNull final NextAreaBean item, int position) {
        binding.setNextAreaBean(item);


        // Both branches set the icon so a recycled row never keeps the previous item's selection
        // state.
        if (!item.isSelect()) {
            binding.ivSelectArea.setBackgroundResource(R.drawable.icon_new_create_publicity_normal);
        } else {
            binding.ivSelectArea.setBackgroundResource(R.drawable.icon_new_create_publicity_press);
        }
        // Level is compared as a string, so it must be non-null here; INVISIBLE hides the arrow
        // but keeps its space, so rows stay aligned.
        if (item.getLevel().equals("5")){
            binding.tvSelectArrow.setVisibility(View.INVISIBLE);
        }else {
            binding.tvSelectArrow.setVisibility(View.VISIBLE);
        }
        // The click changes the bean and the icon directly instead of rebinding; the listener
        // receives the same bean either way and reads isSelect() for the new state, e.g. an
        // unselected row becomes selected before onSelect runs.
        binding.rlGroupSendCrowd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!item.isSelect()) {

                    item.setSelect(true);
                    binding.ivSelectArea.setBackgroundResource(R.drawable.icon_new_create_publicity_press);
                    mOnSelectListener.onSelect(item);
                } else {

                    item.setSelect(false);
                    binding.ivSelectArea.setBackgroundResource(R.drawable.icon_new_create_publicity_normal);
                    mOnSelectListener.onSelect(item);
                }
            }
        });
        // The arrow only hands the bean onward, for example to open its sub-areas, and leaves its
        // select flag as it is.
        binding.tvSelectArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnNextClickListener.onNextClick(item);
            }
        });
    }

    /**
     * Shared by every bound row; the click handlers read it when a tap happens, not when the row
     * is bound.
     */
    OnSelectListener mOnSelectListener;

    OnNextClickListener mOnNextClickListener;

    public void setOnNextClickListener(OnNextClickListener onNextClickListener) {
        this.mOnNextClickListener=onNextClickListener;
    }

    public void setOnSelectClickListener(OnSelectListener onSelectClickListener) {
        this.mOnSelectListener=onSelectClickListener;

    }

    public static class GroupSendAreaViewHolder extends BaseViewHolder {

        public GroupSendAreaViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * 当前item项的接口
     */
    public interface OnSelectListener {
        void onSelect(NextAreaBean item);
    }

    /**
     * 当前item项的接口
     */
    public interface OnNextClickListener {
        void onNextClick(NextAreaBean item);
    }

}
