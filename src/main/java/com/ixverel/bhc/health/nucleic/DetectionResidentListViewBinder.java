/*
 * Binds one DetectionResidentBean to each row of the resident list: name, mobile, the ID card
 * number for card type 1, and a "new" marker on the first row. The row's remove button forwards
 * its position and bean to the callback that DetectionResidentListActivity sets in initListener.
 */
package com.ixverel.bhc.health.nucleic;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.DetectionResidentBean;
import com.ixverel.bhc.health.databinding.HealthItemDetectionResidentBinding;

public class DetectionResidentListViewBinder extends BaseViewBinder<DetectionResidentBean, DetectionResidentListViewBinder.BeanViewHolder, HealthItemDetectionResidentBinding> {

    /**
     * Must be set before any remove button is tapped, because onClick calls it without a check.
     */
    private ItemClickCallback itemClickCallback;

    void setItemClickCallback(ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.health_item_detection_resident;
    }

    public static class BeanViewHolder extends BaseViewHolder {

        public BeanViewHolder(View itemView) {
            super(itemView);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBaseBindViewHolder(HealthItemDetectionResidentBinding healthItemDetectionResidentBinding, @NonNull BeanViewHolder beanViewHolder, @NonNull DetectionResidentBean bean, int position) {
        // New residents are inserted at position 0, so the most recently added one carries the
        // marker. Visibility is set both ways because row views are reused.
        if (position == 0) {
            healthItemDetectionResidentBinding.tvDetectionResidentNew.setVisibility(View.VISIBLE);
        } else {
            healthItemDetectionResidentBinding.tvDetectionResidentNew.setVisibility(View.GONE);
        }
        healthItemDetectionResidentBinding.tvDetectionResidentName.setText(bean.residentName);
        healthItemDetectionResidentBinding.tvDetectionResidentMobile.setText(bean.residentMobile);
        if (bean.residentCardType == 1)
            healthItemDetectionResidentBinding.tvDetectionResidentIdCard.setText("(身份证号)" + bean.residentCardNumber);
        healthItemDetectionResidentBinding.tvDetectionResidentRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is what the activity later removes once the
                // server confirms.
                itemClickCallback.onRemoveResident(position, bean);
            }
        });
    }

    public interface ItemClickCallback {

        void onRemoveResident(int removePosition, DetectionResidentBean bean);

    }

}
