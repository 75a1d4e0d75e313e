/*
 * Builds the update-bank-card request. It sends the same three card fields as the add request plus
 * a verification code, which body() puts under "code"; url() names the update endpoint.
 */
package com.ixverel.bhc.my.wallet.bank_card.request;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改银行卡
 */
public class UpdateBankCardRequest extends BHCNewPhpJSONRequest<Object> {

    private String identityCard;  // 身份证号
    private String bankCard;  // 银行卡号
    private String bankName;  // 银行卡名称
    private String verifyCode;  // 验证码

    public UpdateBankCardRequest(String identityCard, String bankCard, String bankName, String verifyCode) {
        this.identityCard = identityCard;
        this.bankCard = bankCard;
        this.bankName = bankName;
        this.verifyCode = verifyCode;
    }

    @Override
    protected String body() throws JSONException {
        // The first three keys are the same as in AddBankCardRequest. A null argument leaves its
        // key out, as JSONObject.put removes a key set to null.
        return new JSONObject()
                .put("identityCard", identityCard)
                .put("bankCard", bankCard)
                .put("bankName", bankName)
                .put("code", verifyCode)
                .toString();
    }

    @Override
    protected String url() {
        return "/api/doctor-bank/update";
    }
}
