/*
 * Sends the entered payment password as a JSON body with a single "password" field to the wallet's
 * pay-password verification endpoint, expecting an untyped Object result.
 */
package com.ixverel.bhc.my.wallet.pwd_manage.request;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付密码验证
 */
public class VerifyPayPwdRequest extends BHCNewPhpJSONRequest<Object> {

    private String password;

    public VerifyPayPwdRequest(String password) {
        this.password = password;
    }

    @Override
    protected String body() throws JSONException {
        return new JSONObject().put("password", password).toString();
    }

    @Override
    protected String url() {
        return "/api/doctor-wallet/verification-pay-password";
    }
}
