/*
 * Posts the new payment password together with the SMS verification code to the set-pay-password
 * endpoint. Both values are sent in one JSON body, so the server receives the password and the
 * code that authorises setting it in the same call.
 */
package com.ixverel.bhc.my.wallet.pay_sms.request;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 提交支付密码
 */
public class SubmitPayPwdRequest extends BHCNewPhpJSONRequest<Object> {

    private String password;//支付密码
    private String code;//短信验证码

    public SubmitPayPwdRequest(String password, String code) {
        this.password = password;
        this.code = code;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("password", password);
        jsonObject.put("code", code);
        return jsonObject.toString();
    }

    @Override
    protected String url() {
        return "/api/doctor-wallet/set-pay-password";
    }
}
