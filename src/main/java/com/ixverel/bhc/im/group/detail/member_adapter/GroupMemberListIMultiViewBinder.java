/*
 * Names the three view binder classes used for group member rows: creator, member and add button.
 * These are the same classes GroupMemberListAdapter registers, and this class is that adapter's
 * type parameter.
 */
package com.ixverel.bhc.im.group.detail.member_adapter;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.IMultiViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.im.group.detail.member_adapter.binder.GroupMemberAddViewBinder;
import com.ixverel.bhc.im.group.detail.member_adapter.binder.GroupMemberAdminViewBinder;
import com.ixverel.bhc.im.group.detail.member_adapter.binder.GroupMemberViewBinder;

/**
 * 群成员使用的 类型绑定器
 */
public class GroupMemberListIMultiViewBinder implements IMultiViewBinder {
    @Override
    public Class<? extends BaseViewBinder>[] getViewBinderClasses() {
        // Same classes, in the same order, as registered in
        // GroupMemberListAdapter.onCustomRegisterViewBinder.
        return new Class[]{
                GroupMemberAdminViewBinder.class,
                GroupMemberViewBinder.class,
                GroupMemberAddViewBinder.class
        };
    }
}
