/*
 * Draws one doctor-cooperation row from the item layout. The row's data binding receives the bean,
 * and the layout's expressions fill in the views. The nested holder adds nothing to
 * BaseViewHolder, so the activity's click listener gets the bean and the position from the
 * binder's callback.
 */
package com.elvonia.sq.doctor.bizmodule.referral.doctor_cooperation;

import android.view.View;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.DoctorCooperationBean;
import com.elvonia.sq.doctor.databinding.ActivityDoctorCooperationItemBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;

public class DoctorCooperationViewBinder extends BaseViewBinder<DoctorCooperationBean, DoctorCooperationViewBinder
        .DoctorCooperationViewHolder, ActivityDoctorCooperationItemBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.activity_doctor_cooperation_item;
    }


    @Override
    protected void onBaseBindViewHolder(ActivityDoctorCooperationItemBinding binding, @NonNull DoctorCooperationViewHolder vh, @NonNull DoctorCooperationBean item, int position) {
        // The row's contents come only from the bound bean, so any field the layout shows must be
        // present in DoctorCooperationBean.
        binding.setBean(item);
    }


    /**
     * Empty subclass that exists to name the holder type in the binder's and the listener's
     * generics.
     */
    public static class DoctorCooperationViewHolder extends BaseViewHolder{
        public DoctorCooperationViewHolder(View itemView) {
            super(itemView);
        }
    }
}
