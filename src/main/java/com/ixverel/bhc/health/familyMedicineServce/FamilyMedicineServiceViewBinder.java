/*
 * Binds one FamilyMedicineServiceBean per row. The item goes to the layout's data-binding variable
 * for its text and other fields, and the avatar image is set in Java code, which handles the case
 * where the avatar is missing.
 */
package com.ixverel.bhc.health.familyMedicineServce;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.glide.BHCImageUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.FamilyMedicineServiceBean;
import com.ixverel.bhc.health.databinding.ActivityFamilyMedicineServiceItemBinding;

public class FamilyMedicineServiceViewBinder extends BaseViewBinder<FamilyMedicineServiceBean, FamilyMedicineServiceViewBinder.FamilyMedicineServiceViewHolder, ActivityFamilyMedicineServiceItemBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.activity_family_medicine_service_item;
    }

    @Override
    protected void onBaseBindViewHolder(ActivityFamilyMedicineServiceItemBinding binding, @NonNull FamilyMedicineServiceViewHolder holder, @NonNull FamilyMedicineServiceBean item, int position) {
        // Both branches set the image, so when a row view is reused for another item it cannot
        // keep the previous item's avatar.
        binding.setItem(item);
        // Image loading runs only when avatar passes BHCStringUtils.isNotNull; otherwise the image
        // view is cleared.
        if (BHCStringUtils.isNotNull(item.avatar))
            BHCImageUtils.showServiceAvatar(binding.familyMedicineServiceImage, item.avatar);
        else
            binding.familyMedicineServiceImage.setImageDrawable(null);
    }

    /**
     * Adds nothing to BaseViewHolder; it only fills the binder's holder type parameter.
     */
    public static class FamilyMedicineServiceViewHolder extends BaseViewHolder {

        public FamilyMedicineServiceViewHolder(@NonNull View view) {
            super(view);
        }
    }

}
