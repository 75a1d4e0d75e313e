/*
 * Holds a quit notice: its time, the group's id and name, and one user's id.
 */
package com.talriro.jupiter.bean.system;

public class WYGroupUserQuitNotice {
    /**
     * 通知时间
     */
    public Long ts;

    /**
     * 群组ID
     */
    public long gid;

    /**
     * 群组名称
     */
    public String mucGroupName;

    /**
     * UID
     */
    public Long uid;

}
