package com.talriro.jupiter.bean.system;

import java.util.List;

/**
 * Join and remove notices share this type. ts is boxed and may be null, and gid reads 0 if never
 * set.
 */
public class WYGroupUserJoinOrRemoveNotice {
    /**
     * Notice Time
     */
    public Long ts;

    /**
     * Group ID
     */
    public long gid;

    /**
     * Group Name
     */
    public String mucGroupName;

    /**
     * User IDS
     */
    public List<Long> uidList;
}
