package com.talriro.jupiter.response;

import java.util.List;

public class FriendInfoListResponse {
    public List<FriendInfo> list;
}
