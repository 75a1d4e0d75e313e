package com.talriro.jupiter.response;

import java.util.List;

public class FriendUserInfoResponse {
    public List<FriendInfo> list;
}
