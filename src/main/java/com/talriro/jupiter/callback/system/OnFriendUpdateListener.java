/*
 * Single callback that receives the WYFriendNotice of an updated friend.
 */
package com.talriro.jupiter.callback.system;

import com.talriro.jupiter.bean.system.WYFriendNotice;

public interface OnFriendUpdateListener {
    void OnFriendUpdate(WYFriendNotice notice);
}
