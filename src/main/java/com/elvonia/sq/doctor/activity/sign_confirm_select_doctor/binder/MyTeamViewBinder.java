/*
 * Binds one DoctorTeam row with viewType 1 into the "my team" item layout, showing only the team
 * number inserted into a string resource placeholder. Item clicks are turned off, and the view
 * holder adds nothing to the base holder.
 */
package com.elvonia.sq.doctor.activity.sign_confirm_select_doctor.binder;

import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.sign_confirm_select_doctor.DoctorTeam;
import com.elvonia.sq.doctor.databinding.AppItemSignConfirmSelectDoctorMyTeamBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.utils.BHCContextCompat;

public class MyTeamViewBinder extends BaseViewBinder<DoctorTeam, MyTeamViewBinder.DoctorTeamViewHolder, AppItemSignConfirmSelectDoctorMyTeamBinding> {

    @Override
    protected void onBaseBindViewHolder(AppItemSignConfirmSelectDoctorMyTeamBinding binding, DoctorTeamViewHolder holder, DoctorTeam data, int position) {

        // Only viewType 1 rows are filled in here. Any other type returns before the views are
        // touched, so they keep their previous content.
        if (data.viewType != 1) {
            return;
        }

        binding.appItemMyTeamNumber.setText(BHCContextCompat.getString(R.string.app_doctor_team_number_placeholder, data.teamNumber));
    }

    @Override
    protected boolean enableItemClick() {
        return false;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.app_item_sign_confirm_select_doctor_my_team;
    }

    public static class DoctorTeamViewHolder extends BaseViewHolder {

        public DoctorTeamViewHolder(View itemView) {
            super(itemView);
        }
    }
}
