/*
 * Single-type adapter that pairs GroupInfo items with GroupChatListItemViewBinder. The activity
 * reaches that binder through getAdapter().getBinder() to set the row click listener.
 */
package com.ixverel.bhc.im.group.list;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.im.bean.group.GroupInfo;

import java.util.List;

public class GroupChatListAdapter extends BaseAdapter<GroupInfo, GroupChatListItemViewBinder> {

    public GroupChatListAdapter(List<GroupInfo> items) {
        super(items);
    }
}
