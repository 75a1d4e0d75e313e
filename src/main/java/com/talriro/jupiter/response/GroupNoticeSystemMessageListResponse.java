package com.talriro.jupiter.response;

import java.util.List;

public class GroupNoticeSystemMessageListResponse {
    public List<JGroupNoticeSystemMsg> list;
}
