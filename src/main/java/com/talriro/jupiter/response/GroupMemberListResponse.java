package com.talriro.jupiter.response;

import java.util.List;

public class GroupMemberListResponse {
    public List<JGroupMember> list;
}
