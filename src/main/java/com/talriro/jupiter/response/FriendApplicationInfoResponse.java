package com.talriro.jupiter.response;

import java.util.List;

public class FriendApplicationInfoResponse {
    public List<FriendApplicationInfo> list;
}
