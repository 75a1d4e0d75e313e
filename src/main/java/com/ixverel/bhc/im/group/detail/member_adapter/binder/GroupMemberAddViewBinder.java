/*
 * Binds the add-member row of the group member list, the row for items whose itemType is 3. It
 * inflates its own layout and forwards taps on the add view to the inner-view click listener
 * inherited from BaseViewBinder. The listener receives the view id, holder, item and position, so
 * it can tell this tap apart from other inner-view clicks.
 */
package com.ixverel.bhc.im.group.detail.member_adapter.binder;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.group.GroupMember;
import com.ixverel.bhc.im.databinding.ImItemGroupMemberAddBinding;

/**
 * 群成员添加按钮ViewBinder
 */
public class GroupMemberAddViewBinder extends BaseViewBinder<GroupMember, GroupMemberAddViewBinder.GroupMemberAddViewHolder, ImItemGroupMemberAddBinding> {

    @Override
    protected boolean enableItemInnerViewClick() {
        return true;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.im_item_group_member_add;
    }

    @Override
    protected void onBaseBindViewHolder(ImItemGroupMemberAddBinding binding, GroupMemberAddViewHolder holder, GroupMember item, int position) {
        // A fresh listener is set on every bind and replaces the one left by the item this
        // recycled view showed before, so the captured item and position stay current.
        binding.imItemGroupMemberAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, taps on the add view are ignored.
                if (onBinderItemInnerViewClickListener != null) {
                    onBinderItemInnerViewClickListener.onBinderItemInnerViewClick(v.getId(), holder, item, position);
                }
            }
        });
    }

    public static class GroupMemberAddViewHolder extends BaseViewHolder {
        public  GroupMemberAddViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
