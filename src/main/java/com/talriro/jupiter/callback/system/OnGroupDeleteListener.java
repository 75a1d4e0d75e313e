/*
 * Single callback that receives the WYGroupNotice of a deleted group.
 */
package com.talriro.jupiter.callback.system;

import com.talriro.jupiter.bean.system.WYGroupNotice;

public interface OnGroupDeleteListener {
    void OnGroupDelete(WYGroupNotice notice);
}
