/*
 * Single callback that receives the WYFriendApplyNotice of a new application.
 */
package com.talriro.jupiter.callback.system;

import com.talriro.jupiter.bean.system.WYFriendApplyNotice;

public interface OnFriendApplyAddListener {
    void OnFriendApplyAdd(WYFriendApplyNotice notice);
}
