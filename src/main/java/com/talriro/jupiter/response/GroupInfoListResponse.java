package com.talriro.jupiter.response;

import java.util.List;

public class GroupInfoListResponse {
    public List<JGroupInfo> list;
}
