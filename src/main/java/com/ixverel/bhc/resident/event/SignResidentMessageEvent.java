/*
 * Event carrying a signing message and its time, both held as plain strings.
 */
package com.ixverel.bhc.resident.event;

/**
 * 签约信息
 */
public class SignResidentMessageEvent {
    public String message;
    public String time;

    public SignResidentMessageEvent(String message, String time) {
        this.message = message;
        this.time = time;
    }
}
