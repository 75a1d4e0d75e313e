/*
 * Single callback that receives the WYGroupUserNotice of a removed member.
 */
package com.talriro.jupiter.callback.system;

import com.talriro.jupiter.bean.system.WYGroupUserNotice;

public interface OnGroupUserDeleteListener {
    void OnGroupUserDelete(WYGroupUserNotice notice);
}
