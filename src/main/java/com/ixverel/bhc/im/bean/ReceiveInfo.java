/*
 * Recipient and routing fields shared by inbound message payloads, with Gson mapping the JSON
 * keys. bizType is derived rather than parsed: setToType and setChatType both rewrite it, so
 * whichever runs last wins. Attachment data arrives as a generic map and is read through typed
 * helpers that fall back to defaults.
 */
package com.ixverel.bhc.im.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * core数据接收处理基础
 */

public class ReceiveInfo {

    public static final int CHAT_TYPE_P2P = 1;
    public static final int CHAT_TYPE_GROUP = 2;

    @SerializedName("to_id")
    protected String toId;//接受人id
    @SerializedName("to_name")
    protected String toName;//接收人姓名
    @SerializedName("to_avatar")
    protected String toAvatar;//接收人头像
    @SerializedName("to_type")
    protected int toType;//接收人的角色

    /**
     * Holds this default biz type until setToType, setChatType or setBizType replaces it.
     */
    private String bizType = "default_echat_doctor_doctor";

    private String bizId = "";

    private int chatType;

    @SerializedName("group_id")
    private long groupId;

    private long sessionId;

    @SerializedName("attachmentBizType")
    protected String attachmentBizType;

    @SerializedName("attachmentData")
    protected Map<String, Object> attachmentData;

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getToAvatar() {
        return toAvatar;
    }

    public void setToAvatar(String toAvatar) {
        this.toAvatar = toAvatar;
    }

    public int getToType() {
        return toType;
    }

    public void setToType(int toType) {
        this.toType = toType;
        // Type 2 selects default_echat_doctor_doctor and any other value selects
        // default_echat_doctor_patient. Calling setChatType(CHAT_TYPE_GROUP) afterwards overrides
        // this choice, while calling this method after setChatType discards the group biz type.
        if (toType == 2) {
            bizType = "default_echat_doctor_doctor";
        } else {
            bizType = "default_echat_doctor_patient";
        }
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getBizType() {
        return bizType;
    }

    public String getBizId() {
        return bizId;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
        // Non-group values leave bizType as it was, so a P2P chat keeps whatever setToType chose.
        if (chatType == CHAT_TYPE_GROUP) {
            bizType = "doctor_peer_group_chat";
        }
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setAttachmentBizType(String attachmentBizType) {
        this.attachmentBizType = attachmentBizType;
    }

    public void setAttachmentData(Map<String, Object> attachmentData) {
        this.attachmentData = attachmentData;
    }

    public String getAttachmentBizType() {
        return attachmentBizType;
    }

    public Map<String, Object> getAttachmentData() {
        return attachmentData;
    }

    public String getAttachmentDataInnerStringValue(String key){
        return getAttachmentDataInnerStringValue(key,"");
    }

    /**
     * Returns defValue when the map is absent or lacks the key; otherwise it returns the stored
     * value's toString(). A Gson-parsed number 5 therefore comes back as "5.0".
     */
    public String getAttachmentDataInnerStringValue(String key,String defValue){
        String value = defValue;
        if(attachmentData != null && attachmentData.containsKey(key)){
            value = attachmentData.get(key).toString();
        }
        return value;
    }

    public int getAttachmentDataInnerIntegerValue(String key){
        int value = 0;
        if(attachmentData != null && attachmentData.containsKey(key)){
            try{
                // Gson stores JSON numbers in an Object map as Double, so the cast succeeds for
                // numbers and intValue truncates them; for example, 3.7 becomes 3. A string or
                // other type fails the cast, and the catch leaves the value at 0.
                value =  Double.valueOf((double)attachmentData.get(key)).intValue();
            }catch (Exception e){
                // 非数值类型时返回默认值0
            }
        }
        return value;
    }

}
