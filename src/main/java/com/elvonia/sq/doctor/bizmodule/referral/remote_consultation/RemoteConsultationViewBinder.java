/*
 * Binds one remote consultation order to a list row. The bean goes to the data binding, and then
 * the name, sex, age and status views are set by hand. The status label is drawn red when the
 * status text matches the to-be-perfected string and blue otherwise. The view holder adds nothing
 * to the base holder.
 */
package com.elvonia.sq.doctor.bizmodule.referral.remote_consultation;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.RemoteConsultationBean;
import com.elvonia.sq.doctor.databinding.FragmentRemoteConsultationItemBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCStringUtils;

/**
 * @功能描述 远程会诊列表项的ViewBinder
 */
public class RemoteConsultationViewBinder extends BaseViewBinder<RemoteConsultationBean.ResultsBean,
        RemoteConsultationViewBinder.RemoteConsultationViewHolder, FragmentRemoteConsultationItemBinding> {

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBaseBindViewHolder(FragmentRemoteConsultationItemBinding binding, @NonNull RemoteConsultationViewHolder holder, @NonNull RemoteConsultationBean.ResultsBean item, int position) {
        binding.setBean(item);
        // When there is no user name, only the name view gets the placeholder text. Sex and age
        // are cleared in that case.
        if (BHCStringUtils.isNull(item.userName)) {
            binding.remoteConsultationItemTvName.setText(R.string.remote_consultation_no_add_patient);
            binding.remoteConsultationItemTvSex.setText("");
            binding.remoteConsultationItemTvAge.setText("");
        } else {
            binding.remoteConsultationItemTvName.setText(item.userName);
            binding.remoteConsultationItemTvSex.setText(item.gender);
            // The age text is the number followed by the age suffix string, so an age of 35 shows
            // as "35" plus that suffix.
            binding.remoteConsultationItemTvAge.setText(item.age + BHCContextCompat.getString(R.string.remote_consultation_age));
        }
        // The status is compared with the display text of the to-be-perfected resource in the
        // current locale, so orderStatus must not be null. Both branches set both the colour and
        // the background, so a recycled row never keeps the previous item's style.
        if (item.orderStatus.equals(binding.getRoot().getContext().getResources().getString(R.string.remote_consultation_to_be_perfected))) {
            binding.remoteConsultationItemTvStatus.setTextColor(BHCContextCompat.getColor(R.color.color_f17d7e));
            binding.remoteConsultationItemTvStatus.setBackground(BHCContextCompat.getDrawable(R.drawable.drawable_stroke_red_rounded_bg));
        } else {
            binding.remoteConsultationItemTvStatus.setTextColor(BHCContextCompat.getColor(R.color.color_5770e6));
            binding.remoteConsultationItemTvStatus.setBackground(BHCContextCompat.getDrawable(R.drawable.drawable_stroke_blue_rounded_bg));

        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.fragment_remote_consultation_item;
    }

    public static class RemoteConsultationViewHolder extends BaseViewHolder {
        public RemoteConsultationViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
