/*
 * Fills one list row from an EpidemicControlBean: the bean goes to the data binding, then code
 * sets the date line and the key-person tag. The flag set through setIsRelieve chooses which date
 * is shown, so it must be set before rows bind.
 */
package com.ixverel.bhc.health.epidemicControl;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.EpidemicControlBean;
import com.ixverel.bhc.health.constant.EpidemicControlConstant;
import com.ixverel.bhc.health.databinding.HealthItemEpidemicControlListBinding;

public class EpidemicControlListViewBinder extends BaseViewBinder<EpidemicControlBean, EpidemicControlListViewBinder.BeanViewHolder, HealthItemEpidemicControlListBinding> {

    /**
     * Stays 0, the observing-tab behaviour, until setIsRelieve is called.
     */
    private int mIsRelieve;

    void setIsRelieve(int isRelieve) {
        this.mIsRelieve = isRelieve;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.health_item_epidemic_control_list;
    }

    @Override
    protected void onBaseBindViewHolder(HealthItemEpidemicControlListBinding binding,
                                        @NonNull BeanViewHolder holder,
                                        @NonNull EpidemicControlBean bean,
                                        int position) {
        binding.setEpidemicControlBean(bean);
        // Flag 0 formats the observation start date into the text, and flag 1 formats the relieve
        // time. Any other value leaves the text the view already had.
        if (mIsRelieve == 0) {
            binding.itemEpidemicControlTimeTv.setText(BHCContextCompat.getString(R.string.epidemic_observers_start_day, bean.startObserveDate));
        } else if (mIsRelieve == 1) {
            binding.itemEpidemicControlTimeTv.setText(BHCContextCompat.getString(R.string.epidemic_observers_end_day, bean.relieveTime));
        }

        // Only the two known status values change the tag's visibility. Another value keeps the
        // visibility the view already had.
        if (bean.isImportant == EpidemicControlConstant.EpidemicObserveStatus.UNIMPORTANT_OBSERVE) {
            binding.itemEpidemicControlKeyTv.setVisibility(View.GONE);
        } else if (bean.isImportant == EpidemicControlConstant.EpidemicObserveStatus.IMPORTANT_OBSERVE) {
            binding.itemEpidemicControlKeyTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds no views of its own; onBaseBindViewHolder receives the row binding separately.
     */
    public static class BeanViewHolder extends BaseViewHolder {

        public BeanViewHolder(View itemView) {
            super(itemView);

        }
    }
}
