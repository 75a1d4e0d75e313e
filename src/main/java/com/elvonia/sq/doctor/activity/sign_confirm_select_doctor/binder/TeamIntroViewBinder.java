/*
 * Binds a DoctorTeam row with viewType 2 into the team intro layout. It shows the team name, then
 * either the professional tags or a "none" placeholder when there are no tags. Other view types
 * return without changes, and item clicks are disabled.
 */
package com.elvonia.sq.doctor.activity.sign_confirm_select_doctor.binder;

import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.sign_confirm_select_doctor.DoctorTeam;
import com.elvonia.sq.doctor.databinding.AppItemSignConfirmSelectDoctorTeamIntroBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;

public class TeamIntroViewBinder extends BaseViewBinder<DoctorTeam, TeamIntroViewBinder.DoctorTeamViewHolder, AppItemSignConfirmSelectDoctorTeamIntroBinding> {

    @Override
    protected void onBaseBindViewHolder(AppItemSignConfirmSelectDoctorTeamIntroBinding binding, DoctorTeamViewHolder holder, DoctorTeam data, int position) {

        if (data.viewType != 2) {
            return;
        }

        binding.appTeamIntroName.setText(data.teamName);

        // A null list and an empty list both count as no specialty. Both branches set the
        // visibility of both views, so neither view keeps a visibility left over from an earlier
        // bind.
        if (data.professional == null || data.professional.isEmpty()) {
            binding.appTeamIntroSpecialtyNone.setVisibility(View.VISIBLE);
            binding.appTeamIntroSpecialtyTag.setVisibility(View.GONE);
        } else {
            binding.appTeamIntroSpecialtyNone.setVisibility(View.GONE);
            binding.appTeamIntroSpecialtyTag.setVisibility(View.VISIBLE);
            binding.appTeamIntroSpecialtyTag.setTagData_String(data.professional);
        }
    }

    @Override
    protected boolean enableItemClick() {
        return false;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.app_item_sign_confirm_select_doctor_team_intro;
    }

    public static class DoctorTeamViewHolder extends BaseViewHolder {

        public DoctorTeamViewHolder(View itemView) {
            super(itemView);
        }
    }
}
