/*
 * Splits socket request outcomes into receive success with a JSONObject, receive failure, send
 * success and send failure, with both failures carrying a RequestException.
 */
package com.elvonia.sq.doctor.callback;

import com.ixverel.bhc.base.ahnet.exception.RequestException;

import org.json.JSONObject;

public interface SocketRequestCallback {
    public void onReceiveSuccess(JSONObject object);
    public void onReceiveFail(RequestException e);
    public void onSendSuccess();
    public void onSendFail(RequestException e);
}
