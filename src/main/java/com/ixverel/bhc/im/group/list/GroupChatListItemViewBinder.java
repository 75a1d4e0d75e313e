/*
 * Binds one row of the group chat list by handing the GroupInfo to the item layout's data binding,
 * so what the row shows comes from the layout's own expressions. It handles no clicks itself;
 * GroupChatListActivity attaches the row click listener to this binder.
 */
package com.ixverel.bhc.im.group.list;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.group.GroupInfo;
import com.ixverel.bhc.im.databinding.ImItemGroupChatListBinding;

/**
 * 群聊列表
 */
public class GroupChatListItemViewBinder extends BaseViewBinder<GroupInfo, GroupChatListItemViewBinder.BeanViewHolder, ImItemGroupChatListBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.im_item_group_chat_list;
    }

    @Override
    protected void onBaseBindViewHolder(ImItemGroupChatListBinding binding, BeanViewHolder holder, GroupInfo item, int position) {
        binding.setGroupInfo(item);
        
    }

    public static class BeanViewHolder extends BaseViewHolder {
        public BeanViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
