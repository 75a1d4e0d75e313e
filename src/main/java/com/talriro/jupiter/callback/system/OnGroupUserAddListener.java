/*
 * Single callback that receives the WYGroupUserNotice of an added member.
 */
package com.talriro.jupiter.callback.system;

import com.talriro.jupiter.bean.system.WYGroupUserNotice;

public interface OnGroupUserAddListener {
    void OnGroupUserAdd(WYGroupUserNotice notice);
}
