/*
 * Builds the delete-bank-card request, which carries only a verification code. body() sends the
 * code under the key "code" and url() names the delete endpoint; the card itself is not named in
 * the body.
 */
package com.ixverel.bhc.my.wallet.bank_card.request;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除银行卡
 */
public class DeleteBankCardRequest extends BHCNewPhpJSONRequest<Object> {

    private String verifyCode;

    public DeleteBankCardRequest(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    @Override
    protected String body() throws JSONException {
        return new JSONObject()
                .put("code", verifyCode)
                .toString();
    }

    @Override
    protected String url() {
        return "/api/doctor-bank/delete";
    }
}
