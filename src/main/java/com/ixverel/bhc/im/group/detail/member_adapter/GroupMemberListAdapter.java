/*
 * Adapts a list of GroupMember items to three row kinds: the group creator, an ordinary member and
 * an add button. A class linker picks each row's binder by position. It first rewrites the item's
 * itemType from creatorWeiyiRegisterId, unless the item is already marked 3 for the add button.
 * Rows linked before creatorWeiyiRegisterId is set are compared against its default of 0.
 */
package com.ixverel.bhc.im.group.detail.member_adapter;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseMultiAdapter;
import com.ixverel.bhc.im.bean.group.GroupMember;
import com.ixverel.bhc.im.group.detail.member_adapter.binder.GroupMemberAddViewBinder;
import com.ixverel.bhc.im.group.detail.member_adapter.binder.GroupMemberAdminViewBinder;
import com.ixverel.bhc.im.group.detail.member_adapter.binder.GroupMemberViewBinder;

import java.util.List;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;

public class GroupMemberListAdapter extends BaseMultiAdapter<GroupMemberListIMultiViewBinder> {

    /**
     * Id of the group creator, compared with each member's weiyiRegisterId while linking rows. The
     * linker writes the result back into the item.
     */
    public long creatorWeiyiRegisterId;

    public GroupMemberListAdapter(@NonNull List<GroupMember> items) {
        super(items);
    }

    @Override
    protected boolean isCustomRegisterViewBinder() {
        return true;
    }

    @Override
    protected void onCustomRegisterViewBinder() {
        // One class is mapped to three binders, so MultiType needs the class linker below to
        // choose a binder per item.
        register(GroupMember.class)
                .to(new GroupMemberAdminViewBinder(),
                        new GroupMemberViewBinder(),
                        new GroupMemberAddViewBinder()
                )
                .withClassLinker(new ClassLinker<GroupMember>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<GroupMember, ?>> index(int position, @NonNull GroupMember item) {

                        // 1: creator, 2: member, 3: add button
                        if (item.itemType != 3) {
                            // Example: with creatorWeiyiRegisterId 1001, a member whose id is 1001
                            // becomes type 1 (admin row) and one whose id is 1002 becomes type 2.
                            // Type 3 items skip this step, so the add button is never
                            // reclassified.
                            if (creatorWeiyiRegisterId == item.weiyiRegisterId) {
                                item.itemType = 1;
                            } else {
                                item.itemType = 2;
                            }
                        }

                        switch (item.itemType) {
                            case 1:
                                return GroupMemberAdminViewBinder.class;
                            case 2:
                                return GroupMemberViewBinder.class;
                            case 3:
                                return GroupMemberAddViewBinder.class;
                        }

                        // No item reaches this, since itemType is always 1, 2 or 3 after the step
                        // above. The return is needed so the method compiles.
                        return GroupMemberViewBinder.class;
                    }
                });
    }
}
