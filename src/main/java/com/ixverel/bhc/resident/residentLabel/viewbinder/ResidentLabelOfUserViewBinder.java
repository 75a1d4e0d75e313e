/*
 * Binds one user in a label's user list to its row: the item goes to the data binding, the divider
 * is hidden under the last row, and the sign indicator shows only when isSign is 1.
 */
package com.ixverel.bhc.resident.residentLabel.viewbinder;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentListItemResidentLabelOfUserBinding;
import com.ixverel.bhc.resident.residentLabel.bean.ResidentLabelOfUser;

public class ResidentLabelOfUserViewBinder extends BaseViewBinder<ResidentLabelOfUser.LabelUser, ResidentLabelOfUserViewBinder.ResidentLabelOfUserViewHolder,
        ResidentListItemResidentLabelOfUserBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.resident_list_item_resident_label_of_user;
    }

    @Override
    protected void onBaseBindViewHolder(ResidentListItemResidentLabelOfUserBinding binding, @NonNull ResidentLabelOfUserViewHolder holder,
                                        @NonNull ResidentLabelOfUser.LabelUser labelUser, int position) {

        binding.setLabelUser(labelUser);

        // Position is zero-based, so position + 1 equal to the item count marks the last row; with
        // 5 items, position 4 hides the divider. Both branches set visibility because a recycled
        // row keeps whatever state it had before.
        if (getAdapter().getItemCount() == position + 1)
            binding.residentItemDividerResidentLabelOfUser.setVisibility(View.GONE);
        else
            binding.residentItemDividerResidentLabelOfUser.setVisibility(View.VISIBLE);

        // Both branches are needed for the same recycled-row reason; 0 or any value other than 1
        // hides the sign row.
        if (labelUser.isSign == 1) {
            binding.residentItemLlResidentLabelOfSign.setVisibility(View.VISIBLE);
        } else {
            binding.residentItemLlResidentLabelOfSign.setVisibility(View.GONE);
        }
    }

    public static class ResidentLabelOfUserViewHolder extends BaseViewHolder {

        public ResidentLabelOfUserViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
