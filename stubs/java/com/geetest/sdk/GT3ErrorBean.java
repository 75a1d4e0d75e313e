/*
 * Stand-in for the GeeTest captcha SDK (GT3): not GeeTest's code, only the members the login SDK calls.
 * What went wrong in a verification round.
 */
package com.geetest.sdk;

public class GT3ErrorBean {

    public final String errorCode;
    public final String errorDesc;

    public GT3ErrorBean(String errorCode, String errorDesc) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    @Override
    public String toString() {
        return "errorCode:" + errorCode + " errorDesc:" + errorDesc;
    }
}
