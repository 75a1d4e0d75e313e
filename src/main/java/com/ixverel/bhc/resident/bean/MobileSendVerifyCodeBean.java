/*
 * Holds three public strings, msg, type and code, with no methods.
 */
package com.ixverel.bhc.resident.bean;

public class MobileSendVerifyCodeBean {
    public String msg;
    public String type;
    public String code;
}
