/*
 * Single callback that receives the WYGroupNotice of an updated group.
 */
package com.talriro.jupiter.callback.system;

import com.talriro.jupiter.bean.system.WYGroupNotice;

public interface OnGroupUpdateListener {
    void OnGroupUpdate(WYGroupNotice notice);
}
