/*
 * Pairs a client-library WDMessage with the parsed BaseMessage payload, so one object answers both
 * transport questions (id, type, status, timestamp, content) and payload questions (sender, image
 * size, attachments). The constructor copies the payload fields and keeps the WDMessage, and the
 * transport getters delegate to it.
 */
package com.ixverel.bhc.im.bean;

import com.talriro.jupiter.client.WDMessage;
import com.talriro.jupiter.core.MsgType;
import com.ixverel.bhc.base.utils.BHCKanoUrlUtils;
import com.ixverel.bhc.base.utils.BHCScreenUtils;

/**
 * IM通用消息
 */

public class ChatMessage extends BaseMessage {

    private WDMessage message; // echat消息类

    /**
     * Computed once when the class loads, as 40% of the screen width truncated to an int; for
     * example, a 1080 px screen gives "432".
     */
    private static final String IMAGE_DESIRE_SUFFIX_PARAM_VALUE = String.valueOf((int)(BHCScreenUtils.getScreenWidth() * 0.4f));


    /**
     * message must be non-null. The sender, media, source and attachment fields are copied from
     * baseMessage, while the recipient fields and bizType keep the ReceiveInfo defaults.
     */
    public ChatMessage(BaseMessage baseMessage,WDMessage message){
        if(message == null){
            throw new NullPointerException("Constructor method of ChatMessage params message cannot be null!");
        }

        this.fromId = baseMessage.fromId;
        this.fromName = baseMessage.fromName;
        this.fromAvatar = baseMessage.fromAvatar;
        this.fromType = baseMessage.fromType;

        this.imageWidth = baseMessage.imageWidth;
        this.imageHeight = baseMessage.imageHeight;
        this.voiceLength = baseMessage.voiceLength;
        this.msgSource = baseMessage.msgSource;
        this.kanoId = baseMessage.kanoId;

        this.attachmentBizType = baseMessage.attachmentBizType;
        this.attachmentData = baseMessage.attachmentData;

        this.message = message;
    }

    public String getSid() {
        return message == null? "" : message.getSid();
    }

    public int getType() {
        return message == null? MsgType.TYPE_TXT.getValue():message.getType();
    }

    public int getStatus() {
        return message == null? IMMsgStatus.MSG_STATUS_SEND_SUCCESS : message.getStatus();
    }

    public String getContent() {
        return message == null? "" : message.getContent();
    }


    public String getImageDesireContent(){
        if(message == null){
            return "";
        }
        // The resize width is applied only to remote image messages, meaning content that starts
        // with http in any case, which also covers https. Local paths and non-image content are
        // returned unchanged.
        if(message.getType() == MsgType.TYPE_IMG.getValue() && message.getContent().toLowerCase().startsWith("http")){ //网络图片消息
            return BHCKanoUrlUtils.updateResizeValue(message.getContent(),IMAGE_DESIRE_SUFFIX_PARAM_VALUE);
        }else{
            return message.getContent();
        }
    }

    public int getMsgId() {
        return message == null? 0 : message.getMsgId();
    }

    public long getTs() {
        return message == null? 0 : message.getTs();
    }

    public WDMessage getWDMessage() {
        return message;
    }
}
