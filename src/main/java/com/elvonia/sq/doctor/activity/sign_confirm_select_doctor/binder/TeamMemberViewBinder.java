/*
 * Binds a DoctorTeam row with viewType 3 into a team member item: circular avatar, leader badge,
 * name, role, hospital, department with level, checkbox state and bottom divider. The whole item
 * is not clickable. Instead, each bind gives the checkbox a new TeamMemberSelectClickListener,
 * which throttles taps and reports them through the inner-view click listener enabled by
 * enableItemInnerViewClick.
 */
package com.elvonia.sq.doctor.activity.sign_confirm_select_doctor.binder;

import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.sign_confirm_select_doctor.DoctorTeam;
import com.elvonia.sq.doctor.databinding.AppItemSignConfirmSelectDoctorTeamMemberBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.glide.GlideBindingAdapter;

public class TeamMemberViewBinder extends BaseViewBinder<DoctorTeam, TeamMemberViewBinder.DoctorTeamViewHolder, AppItemSignConfirmSelectDoctorTeamMemberBinding> {

    @Override
    protected void onBaseBindViewHolder(AppItemSignConfirmSelectDoctorTeamMemberBinding binding, DoctorTeamViewHolder holder, DoctorTeam data, int position) {

        if (data.viewType != 3) {
            return;
        }

        // 医生头像
        GlideBindingAdapter.setCircleImageUrl(binding.appTeamMemberAvatar, data.avatarImg, 0.0F, null);
        // 团队组长标识
        binding.appTeamMemberLeaderLabel.setVisibility(data.leader == 1 ? View.VISIBLE : View.GONE);
        // 医生姓名
        binding.appTeamMemberDoctorName.setText(data.doctorName);
        // 医生角色
        binding.appTeamMemberDoctorRole.setText(data.identityName);
        // 医生所在医院
        binding.appTeamMemberHospital.setText(data.hospitalName);
        // 科室和职称
        binding.appTeamMemberDept.setText(data.departmentName + " " + data.doctorLevel);
        // 是否选中
        binding.appTeamMemberSelect.setImageResource(data.isSelect ? R.drawable.bhc_cm_ic_checkbox_checked : R.drawable.bhc_cm_ic_checkbox_default);
        // 底部分割线
        binding.appTeamMemberItemDivider.setVisibility(data.isLastMember ? View.VISIBLE : View.GONE);

        // A new listener replaces the old one on every bind, so the captured data and position
        // always match the row currently shown.
        binding.appTeamMemberSelect.setOnClickListener(new TeamMemberSelectClickListener(this, holder, data, position));
    }

    @Override
    protected boolean enableItemClick() {
        return false;
    }

    @Override
    protected boolean enableItemInnerViewClick() {
        return true;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.app_item_sign_confirm_select_doctor_team_member;
    }

    public static class DoctorTeamViewHolder extends BaseViewHolder {

        public DoctorTeamViewHolder(View itemView) {
            super(itemView);
        }
    }
}
