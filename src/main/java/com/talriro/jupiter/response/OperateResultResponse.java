package com.talriro.jupiter.response;

/**
 * Reply of an operation: f tells success, code and msg say why not.
 */
public class OperateResultResponse {
    public int code;
    public boolean f;
    public String msg;
}
