/*
 * Asks the server to send an SMS. The caller-chosen type string is the only data sent, posted as a
 * one-field JSON body to the send-sms endpoint.
 */
package com.ixverel.bhc.my.wallet.pay_sms.request;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 发送短信
 */
public class SendSmsRequest extends BHCNewPhpJSONRequest<Object> {

    private String type;

    public SendSmsRequest(String type) {
        this.type = type;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        // JSONObject.put with a null value removes the key, so a null type yields the body "{}".
        jSONObject.put("type", type);
        return jSONObject.toString();
    }

    @Override
    protected String url() {
        return "/api/doctor-wallet/send-sms";
    }

}
