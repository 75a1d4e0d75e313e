/*
 * Int copies of the WDMessage status enum values, so status values from ChatMessage.getStatus()
 * and Session can be compared as plain ints.
 */
package com.ixverel.bhc.im.bean;

import com.talriro.jupiter.client.WDMessage;

public class IMMsgStatus {
    public static final int MSG_STATUS_CREATE      = WDMessage.MsgStatus.CREATE.getValue();
    public static final int MSG_STATUS_SENDING     = WDMessage.MsgStatus.SENDING.getValue();
    public static final int MSG_STATUS_SEND_SUCCESS   = WDMessage.MsgStatus.SEND_SUCCESS.getValue();
    public static final int MSG_STATUS_SEND_FAILED     = WDMessage.MsgStatus.SEND_FAILED.getValue();
}
