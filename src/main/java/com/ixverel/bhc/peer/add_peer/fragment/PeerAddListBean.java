/*
 * Row model for a candidate peer, adding a server friend state to the BasePeerBean fields. The row
 * binder reads that state to pick which widgets to show, and the fragment finds rows by globalId.
 */
package com.ixverel.bhc.peer.add_peer.fragment;

import com.google.gson.annotations.SerializedName;
import com.ixverel.bhc.peer.bean.BasePeerBean;

public class PeerAddListBean extends BasePeerBean {
    public static final String IS_FRIEND = "1";
    public static final String NOT_FRIEND_HAS_REQUEST = "2";
    public static final String NOT_FRIEND_NO_REQUEST = "3";
    /**
     * "1"：是好友，"2"：非好友，有请求，"3"：非好友，无请求
     */
    @SerializedName(value = "friendState")
    public String friendState;

    /**
     * 该用户是否已是好友（展示"已添加"）
     */
    public boolean isFriend() {
        return IS_FRIEND.equals(friendState);
    }

    /**
     * 当前用户是否已向对方发出请求（展示"已发送"）
     */
    public boolean hasSend() {
        return NOT_FRIEND_HAS_REQUEST.equals(friendState);
    }

    /**
     * Equality uses globalId only, so the fragment can find a row by building a bean that holds
     * nothing but the returned globalId and calling indexOf.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PeerAddListBean)) {
            return false;
        }
        PeerAddListBean addListBean = (PeerAddListBean) o;
        return globalId.equals(addListBean.globalId);
    }
}
