/*
 * Carries whether a given user is online, with the usual outcome fields.
 */
package com.talriro.jupiter.response;

public class OnlineUserResponse {
    public int code;
    public boolean f;
    public String msg;
    public long userId;
    public boolean online;
}
