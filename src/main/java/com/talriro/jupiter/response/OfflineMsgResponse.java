package com.talriro.jupiter.response;

import java.util.List;

/**
 * Notice of messages that arrived while offline: their number and the sessions they belong to.
 */
public class OfflineMsgResponse {
    public int msgNum;
    public List<Long> sid;
}
