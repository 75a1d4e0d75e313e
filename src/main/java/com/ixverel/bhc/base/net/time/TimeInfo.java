/*
 * Holds the server timestamp reply: its code and message strings and the time value in data;
 * toString formats all three for logs.
 */
package com.ixverel.bhc.base.net.time;

public class TimeInfo {
    public String code;
    public String message;
    public long data;
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TimeInfo{");
        sb.append("code='").append(code).append('\'');
        sb.append(", message='").append(message).append('\'');
        sb.append(", data=").append(data);
        sb.append('}');
        return sb.toString();
    }
}
