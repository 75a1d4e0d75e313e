/*
 * Asks the server whether a verification code is valid for a mobile number. The body is plain JSON
 * with the keys mobile and code, usePhpDomain is true, and the reply is parsed as a bare
 * BHCBaseResponse, which the view model's checkVerificationCode puts into slot 4.
 */
package com.ixverel.bhc.resident.residentDetailEdit.request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校验验证码
 * <p>
 */
public class CheckVerificationCodeRequest extends BHCJSONRequest<BHCBaseResponse> {
    private final String mMobile;
    private final String mVerificationCode;

    public CheckVerificationCodeRequest(String mobile, String verificationCode) {
        this.mMobile = mobile;
        this.mVerificationCode = verificationCode;
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }

    @Override
    protected String url() {
        return "/api/population/check-verification-code";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject  = new JSONObject();
        jsonObject.put("mobile",mMobile);
        jsonObject.put("code",mVerificationCode);
        return jsonObject.toString();
    }
}
