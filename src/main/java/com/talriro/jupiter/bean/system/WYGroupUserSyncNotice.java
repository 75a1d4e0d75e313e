/*
 * Carries only a group id, the payload passed to GroupUserSyncComplete.
 */
package com.talriro.jupiter.bean.system;

public class WYGroupUserSyncNotice {
    /**
     * 群ID
     */
    public long gid;
}
