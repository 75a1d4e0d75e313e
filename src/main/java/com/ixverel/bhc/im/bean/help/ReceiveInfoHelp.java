/*
 * Builds ReceiveInfo targets for the two chat kinds: a group target that holds only the group id,
 * and a one-to-one target that holds the peer's id, avatar, name and user type.
 */
package com.ixverel.bhc.im.bean.help;

import com.ixverel.bhc.im.bean.ReceiveInfo;

public class ReceiveInfoHelp {

    public static ReceiveInfo generalGroupChatReceiveInfo(long groupId) {
        ReceiveInfo receiveInfo = new ReceiveInfo();
        receiveInfo.setGroupId(groupId);
        // 群聊
        receiveInfo.setChatType(ReceiveInfo.CHAT_TYPE_GROUP);
        return receiveInfo;
    }

    public static ReceiveInfo generalP2PChatReceiveInfo(long uid, String toId, String toAvatar, String toName, int toUserType) {
        ReceiveInfo receiveInfo = new ReceiveInfo();
        // 单聊
        receiveInfo.setChatType(ReceiveInfo.CHAT_TYPE_P2P);
        receiveInfo.setToId(toId);
        receiveInfo.setToAvatar(toAvatar);
        receiveInfo.setToName(toName);
        receiveInfo.setToType(toUserType);
        // The uid argument is stored as the session id.
        receiveInfo.setSessionId(uid);
        return receiveInfo;
    }

}
