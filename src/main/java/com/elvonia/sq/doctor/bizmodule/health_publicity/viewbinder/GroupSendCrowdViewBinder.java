/*
 * Binds each SendTypeBean row of a crowd list to its item layout, with the select icon drawn from
 * the bean's select flag. Tapping the row reports the bean to the single select listener. For code
 * 0 the binder changes nothing itself; for every other code it first flips the flag and icon. The
 * callback comes from the setter and is read at click time.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.viewbinder;

import android.view.View;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.SendTypeBean;
import com.elvonia.sq.doctor.databinding.ItemGroupSendCrowdBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;

public class GroupSendCrowdViewBinder extends BaseViewBinder<SendTypeBean,GroupSendCrowdViewBinder.GroupSendCrowdViewHolder,ItemGroupSendCrowdBinding> {
    @Override
    protected int getItemLayoutId() {
        return R.layout.item_group_send_crowd;
    }

    @Override
    protected void onBaseBindViewHolder(ItemGroupSendCrowdBinding binding,  @NonNull GroupSendCrowdViewHolder holder, @NonNull final SendTypeBean item, int position) {
        binding.setSendTypeBean(item);
        // Both branches set the icon because recycled views would otherwise show the previous
        // row's state.
        if (!item.isSelect()) {
            binding.ivGroupSendCrowd.setBackgroundResource(R.drawable.icon_new_create_publicity_normal);
        } else {
            binding.ivGroupSendCrowd.setBackgroundResource(R.drawable.icon_new_create_publicity_press);
        }
        binding.rlGroupSendCrowd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A code 0 row is neither toggled nor redrawn here: its flag and icon stay as they
                // were, and any change is left to the listener.
                if (item.getCode()==0){
                    mListener.onSelect(item);
                }else {
                    // Other codes toggle like a checkbox, and the flag is updated before the
                    // listener runs, so onSelect sees the new state.
                    if (!item.isSelect()) {
                        item.setSelect(true);
                        binding.ivGroupSendCrowd.setBackgroundResource(R.drawable.icon_new_create_publicity_press);
                        mListener.onSelect(item);
                    } else {
                        item.setSelect(false);
                        binding.ivGroupSendCrowd.setBackgroundResource(R.drawable.icon_new_create_publicity_normal);
                        mListener.onSelect(item);
                    }
                }
            }
        });
    }

    /**
     * One listener serves every row, and all rows report their taps through it.
     */
    OnSelectListener mListener;

    public void setOnSelectListener(OnSelectListener onSelectClickListener) {
        this.mListener=onSelectClickListener;
    }


    public static class GroupSendCrowdViewHolder extends BaseViewHolder {

        public GroupSendCrowdViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnSelectListener {
        void onSelect(SendTypeBean item);
    }

}
