/*
 * Abstract listener with four callbacks for group membership changes. Joins and removals share one
 * notice type that carries a list of user ids. A quit names a single user, and sync completion
 * carries only a group id.
 */
package com.talriro.jupiter.callback.system;

import com.talriro.jupiter.bean.system.WYGroupUserJoinOrRemoveNotice;
import com.talriro.jupiter.bean.system.WYGroupUserQuitNotice;
import com.talriro.jupiter.bean.system.WYGroupUserSyncNotice;

public abstract class GroupUserListJoinListener {

    public abstract void GroupUserJoinNotice(WYGroupUserJoinOrRemoveNotice joinNotice);
    public abstract void GroupUserRemoveNotice(WYGroupUserJoinOrRemoveNotice removeNotice);
    public abstract void GroupUserQuitNotice(WYGroupUserQuitNotice quitNotice);
    public abstract void GroupUserSyncComplete(WYGroupUserSyncNotice syncNotice);
}
