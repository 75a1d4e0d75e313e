/*
 * Carries a group's announcement after an update, with outcome fields.
 */
package com.talriro.jupiter.response;

public class UpdateGroupAnnouncementResponse {
    public int code;
    public boolean f;
    public String msg;
    public long gid;
    public String announcement;
}
