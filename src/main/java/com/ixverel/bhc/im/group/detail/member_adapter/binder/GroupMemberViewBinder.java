/*
 * Binds an ordinary member row (itemType 2) and decides whether that row shows a delete control.
 * The control appears only when the current account is the group creator and the row is someone
 * else's. Its taps go to the inherited inner-view click listener. This binder holds its own
 * creator id, separate from GroupMemberListAdapter's field of the same name.
 */
package com.ixverel.bhc.im.group.detail.member_adapter.binder;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.glide.BHCImageUtils;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.group.GroupMember;
import com.ixverel.bhc.im.databinding.ImItemGroupMemberBinding;

/**
 * 群成员ViewBinder
 */
public class GroupMemberViewBinder extends BaseViewBinder<GroupMember, GroupMemberViewBinder.GroupMemberViewHolder, ImItemGroupMemberBinding> {

    public long creatorWeiyiRegisterId;
    /**
     * Read once when the binder is built. Long.parseLong throws NumberFormatException if the
     * account id is not a plain number.
     */
    private long selfWeiyiRegisterId = Long.parseLong(AccountServiceManager.getInstance().getUCUserId());

    @Override
    protected int getItemLayoutId() {
        return R.layout.im_item_group_member;
    }

    @Override
    protected void onBaseBindViewHolder(ImItemGroupMemberBinding binding, GroupMemberViewHolder holder, GroupMember item, int position) {
        binding.setGroupMember(item);

        // Example: self 1001, creator 1001, row 1002 shows the delete control; row 1001 hides it.
        // If creatorWeiyiRegisterId stays 0 while the account id is nonzero, no row ever shows it.
        if (creatorWeiyiRegisterId == selfWeiyiRegisterId &&
                item.weiyiRegisterId != creatorWeiyiRegisterId &&
                item.weiyiRegisterId != selfWeiyiRegisterId) {
            binding.imItemGroupMemberDelete.setVisibility(View.VISIBLE);
            binding.imItemGroupMemberDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBinderItemInnerViewClickListener != null) {
                        onBinderItemInnerViewClickListener.onBinderItemInnerViewClick(v.getId(), holder, item, position);
                    }
                }
            });
        } else {
            // Needed because a recycled view may still hold VISIBLE from the item it showed
            // before.
            binding.imItemGroupMemberDelete.setVisibility(View.GONE);
        }

        BHCImageUtils.showDoctorAvatar60(binding.imItemGroupMemberAvatar, item.avatarImg);
    }

    public static class GroupMemberViewHolder extends BaseViewHolder {
        public GroupMemberViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
