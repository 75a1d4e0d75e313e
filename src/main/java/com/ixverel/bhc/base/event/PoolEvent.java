/*
 * Event object naming which notification setting changed, by one of five type codes, plus the
 * setting's new on/off state.
 */
package com.ixverel.bhc.base.event;

/**
 * 新消息提醒设置变更事件
 *     0 - 消息推送通知铃声设置
 *     1 - 接收新消息提醒
 *     2 - 声音提醒
 *     3 - 震动提醒
 *     4 - 夜间勿扰
 */
public class PoolEvent {

    /** 消息推送通知铃声设置 */
    public static final int RINGTONE_SETTING_CHANGE_EVENT = 0;
    /**
     * Codes 1 to 4 follow the numbering in the class comment.
     */
    public static final int RECEIVE_REMINDERS_FOR_NEW_MESSAGES = 1;
    public static final int SOUND_REMINDER = 2;
    public static final int VIBRATION_REMINDER = 3;
    public static final int DO_NOT_DISTURB_AT_NIGHT = 4;

    /**
     * Not checked against the constants; the constructor accepts any int.
     */
    public int notifyType;

    /**
     * Stays false until setNotifyCheckStatus is called.
     */
    public boolean notifyCheckStatus;

    public PoolEvent(int notifyType) {
        this.notifyType = notifyType;
    }

    public void setNotifyCheckStatus(boolean notifyCheckStatus) {
        this.notifyCheckStatus = notifyCheckStatus;
    }

}
