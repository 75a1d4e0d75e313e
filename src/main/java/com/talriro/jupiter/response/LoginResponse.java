package com.talriro.jupiter.response;

/**
 * Reply of a login: f tells success; uid is the logged-in user.
 */
public class LoginResponse {
    public int code;
    public boolean f;
    public String msg;
    public String uid;
    public long ts;
}
