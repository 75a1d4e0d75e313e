/*
 * Stand-in for the GeeTest captcha SDK (GT3): not GeeTest's code, only the members the login SDK calls.
 * The settings of one verification round.
 */
package com.geetest.sdk;

import org.json.JSONObject;

public class GT3ConfigBean {

    private GT3Listener listener;
    private JSONObject api1Json;

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
    }

    public void setDebug(boolean debug) {
    }

    public void setLang(String lang) {
    }

    public void setTimeout(int timeout) {
    }

    public void setWebviewTimeout(int webviewTimeout) {
    }

    public void setCustomApi1(boolean customApi1) {
    }

    public void setCustomApi2(boolean customApi2) {
    }

    public void setApi1(String api1) {
    }

    public void setApi2(String api2) {
    }

    public void setListener(GT3Listener listener) {
        this.listener = listener;
    }

    public GT3Listener getListener() {
        return listener;
    }

    /** The challenge the app's server handed out for this round. */
    public void setApi1Json(JSONObject api1Json) {
        this.api1Json = api1Json;
    }

    public JSONObject getApi1Json() {
        return api1Json;
    }
}
