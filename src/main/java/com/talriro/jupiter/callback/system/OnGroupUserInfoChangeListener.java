/*
 * Single callback that receives a WYGroupUserInfoNotice with a member's new nickname.
 */
package com.talriro.jupiter.callback.system;

import com.talriro.jupiter.bean.system.WYGroupUserInfoNotice;

public interface OnGroupUserInfoChangeListener {
    void OnGroupUserInfoChange(WYGroupUserInfoNotice notice);
}
