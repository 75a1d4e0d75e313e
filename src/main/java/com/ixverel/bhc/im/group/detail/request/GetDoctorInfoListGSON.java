/*
 * Request body that wraps the user ids; GetGroupMemberListRequest turns it into JSON.
 */
package com.ixverel.bhc.im.group.detail.request;

import java.util.List;

public class GetDoctorInfoListGSON {

    private List<Long> userIds;

    public GetDoctorInfoListGSON(List<Long> userIds) {
        this.userIds = userIds;
    }
}
