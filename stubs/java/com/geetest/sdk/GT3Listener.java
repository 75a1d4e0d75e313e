/*
 * Stand-in for the GeeTest captcha SDK (GT3): not GeeTest's code, only the members the login SDK calls.
 * The listener a verification round reports to.
 */
package com.geetest.sdk;

public abstract class GT3Listener {

    public abstract void onApi1Result(String result);

    public abstract void onApi2Result(String result);

    public abstract void onButtonClick();

    public abstract void onClosed(int status);

    public abstract void onDialogReady(String result);

    public abstract void onDialogResult(String result);

    public abstract void onStatistics(String result);

    public abstract void onSuccess(String result);

    public abstract void onFailed(GT3ErrorBean errorBean);
}
