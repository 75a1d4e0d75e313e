/*
 * Binds the row of the group creator (itemType 1) in the member list. It hands the member to the
 * layout's data binding and loads the avatar through BHCImageUtils. Unlike the member row, it
 * shows no delete control and sets no click handling.
 */
package com.ixverel.bhc.im.group.detail.member_adapter.binder;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.glide.BHCImageUtils;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.group.GroupMember;
import com.ixverel.bhc.im.databinding.ImItemGroupMemberAdminBinding;

/**
 * 群主ViewBinder
 */
public class GroupMemberAdminViewBinder extends BaseViewBinder<GroupMember, GroupMemberAdminViewBinder.GroupMemberAdminViewHolder, ImItemGroupMemberAdminBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.im_item_group_member_admin;
    }

    @Override
    protected void onBaseBindViewHolder(ImItemGroupMemberAdminBinding binding, GroupMemberAdminViewHolder holder, GroupMember item, int position) {
        binding.setGroupMember(item);

        // The avatar is loaded here from item.avatarImg rather than through the data binding set
        // just above.
        BHCImageUtils.showDoctorAvatar60(binding.imItemGroupMemberAvatar, item.avatarImg);

    }

    public static class GroupMemberAdminViewHolder extends BaseViewHolder {
        public GroupMemberAdminViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
