/*
 * Binds one sub-label item to its row by handing the item to the data binding, with no views set
 * by hand. ResidentLabelViewBinder builds the child adapter and sets this binder's item click
 * listener, so row clicks are reported together with their parent label.
 */
package com.ixverel.bhc.resident.residentLabel.viewbinder;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentListItemResidentLabelChildBinding;
import com.ixverel.bhc.resident.residentLabel.bean.ResidentLabel;

public class ResidentLabelChildViewBinder extends BaseViewBinder<ResidentLabel.ChildLabelItem, ResidentLabelChildViewBinder.ResidentLabelChildViewHolder, ResidentListItemResidentLabelChildBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.resident_list_item_resident_label_child;
    }

    @Override
    protected void onBaseBindViewHolder(ResidentListItemResidentLabelChildBinding binding, @NonNull ResidentLabelChildViewHolder holder,
                                        @NonNull ResidentLabel.ChildLabelItem childLabelItem, int position) {
        binding.setChildLabelItem(childLabelItem);
    }

    /**
     * Adds nothing to BaseViewHolder; it fills the binder's holder type parameter.
     */
    public static class ResidentLabelChildViewHolder extends BaseViewHolder {

        public ResidentLabelChildViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
