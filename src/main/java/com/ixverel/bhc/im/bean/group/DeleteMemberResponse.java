package com.ixverel.bhc.im.bean.group;

/**
 * A member removed from the group, and the row of the member list that showed them.
 */
public class DeleteMemberResponse {

    private final long uid;
    private final int position;

    public DeleteMemberResponse(long uid, int position) {
        this.uid = uid;
        this.position = position;
    }

    public long getUid() {
        return uid;
    }

    public int getPosition() {
        return position;
    }
}
