/*
 * Single callback that receives the WYFriendNotice of a deleted friend.
 */
package com.talriro.jupiter.callback.system;

import com.talriro.jupiter.bean.system.WYFriendNotice;

public interface OnFriendDeleteListener {
    void OnFriendDelete(WYFriendNotice notice);
}
