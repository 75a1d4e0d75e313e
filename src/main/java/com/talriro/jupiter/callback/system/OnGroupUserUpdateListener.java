/*
 * Single callback that receives the WYGroupUserNotice of an updated member.
 */
package com.talriro.jupiter.callback.system;

import com.talriro.jupiter.bean.system.WYGroupUserNotice;

public interface OnGroupUserUpdateListener {
    void OnGroupUserUpdate(WYGroupUserNotice notice);
}
