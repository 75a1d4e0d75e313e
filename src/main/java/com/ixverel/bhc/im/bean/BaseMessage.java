/*
 * Gson-mapped message payload that adds sender identity, image size, voice length, source and a
 * kanoId to the recipient and attachment fields inherited from ReceiveInfo. The fields are
 * protected, so ChatMessage copies them and Session reads them directly, while outside code gets
 * only getters.
 */
package com.ixverel.bhc.im.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 基础类型 P2P 消息类型
 */
public class BaseMessage extends ReceiveInfo {

    @SerializedName("from_id")
    protected String fromId;//发送人id
    @SerializedName("from_name")
    protected String fromName;//发送人姓名
    @SerializedName("from_avatar")
    protected String fromAvatar;//发送人头像
    @SerializedName("from_type")
    protected int fromType;//发送人的角色


    @SerializedName("pic_w")
    protected int imageWidth;//图片宽

    @SerializedName("pic_h")
    protected int imageHeight;//图片高

    /**
     * Filled by Gson from msg_source and copied by ChatMessage, but this class exposes no getter
     * for it.
     */
    @SerializedName("msg_source")
    protected int msgSource;//消息来源
    @SerializedName("voice_length")
    protected int voiceLength;//语音消息长度

    @SerializedName("kanoId")
    protected String kanoId; //KANO ID

    public String getFromAvatar(){
        return fromAvatar;
    }

    public int getVoiceLength() {
        return voiceLength;
    }

    public int getImageWidth(){
        return imageWidth;
    }

    public int getImageHeight(){
        return imageHeight;
    }

    public int getFromType(){
        return fromType;
    }

    public String getFromId(){
        return fromId;
    }

    public String getFromName(){
        return fromName;
    }

    public String getKanoId() {
        return kanoId;
    }
}
