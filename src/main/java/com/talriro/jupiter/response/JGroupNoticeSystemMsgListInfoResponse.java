package com.talriro.jupiter.response;

import java.util.List;

public class JGroupNoticeSystemMsgListInfoResponse {
    public int total;
    public List<JGroupNoticeSystemMsg> list;
}
