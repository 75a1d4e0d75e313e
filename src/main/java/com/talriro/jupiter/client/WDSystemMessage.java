package com.talriro.jupiter.client;

import org.json.JSONObject;

/**
 * One system message pushed by the service: {"type":"<SystemMsgType name>","content":"..."}.
 * content is JSON text whose form depends on the type.
 */
public class WDSystemMessage {

    public enum SystemMsgType {
        PushInfoAddNotice,
        UserTokenExpired,
        UserTokenInvalid,
        UserKickedOff,
        FriendApplyAddNotice,
        FriendApplyUpdateNotice,
        FriendAddNotice,
        FriendDeleteNotice,
        FriendUpdateNotice,
        GroupAddNotice,
        GroupDelNotice,
        GroupUpdateNotice,
        GroupUserAddNotice,
        GroupUserDeleteNotice,
        GroupUserUpdateNotice,
        GroupUserInfoChangeNotice,
        GroupUserJoinNotice,
        GroupUserRemoveNotice,
        GroupUserQuitNotice,
        GroupUserSyncComplete
    }

    private SystemMsgType systemMsgType;
    private String content;

    /**
     * Null when the type is missing or unknown.
     */
    public SystemMsgType getSystemMsgType() {
        return systemMsgType;
    }

    public String getContent() {
        return content;
    }

    public static class Builder {
        private final String text;

        public Builder(String text) {
            this.text = text;
        }

        public WDSystemMessage build() {
            WDSystemMessage message = new WDSystemMessage();
            try {
                JSONObject json = new JSONObject(text);
                message.content = json.isNull("content") ? null : json.optString("content");
                message.systemMsgType = SystemMsgType.valueOf(json.optString("type"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return message;
        }
    }
}
