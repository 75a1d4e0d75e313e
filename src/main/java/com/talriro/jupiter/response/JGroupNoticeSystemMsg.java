package com.talriro.jupiter.response;

/**
 * One group notice kept by the service; type is the name of its WDSystemMessage type.
 */
public class JGroupNoticeSystemMsg {
    public long gid;
    public String type;
    public String content;
    public long ts;
}
