/*
 * Single callback that receives the WYGroupNotice of an added group.
 */
package com.talriro.jupiter.callback.system;

import com.talriro.jupiter.bean.system.WYGroupNotice;

public interface OnGroupAddListener {
    void OnGroupAdd(WYGroupNotice notice);
}
