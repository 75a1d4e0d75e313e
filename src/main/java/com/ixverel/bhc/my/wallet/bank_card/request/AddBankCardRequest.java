/*
 * Builds the add-bank-card request. The constructor keeps the ID card number, card number and bank
 * name; body() turns them into JSON text and url() names the add endpoint. The reply is typed as
 * Object, so none of its fields are read.
 */
package com.ixverel.bhc.my.wallet.bank_card.request;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行添加
 */
public class AddBankCardRequest extends BHCNewPhpJSONRequest<Object> {

    private String mIdentityCard;  // 身份证号
    private String mBankCard;  // 银行卡号
    private String mBankName;  // 银行卡名称

    public AddBankCardRequest(String identityCard, String bankCard, String bankName) {
        mIdentityCard = identityCard;
        mBankCard = bankCard;
        mBankName = bankName;
    }

    @Override
    protected String body() throws JSONException {
        // A null argument leaves its key out, since JSONObject.put removes the key when the value
        // is null.
        return new JSONObject()
                .put("identityCard", mIdentityCard)
                .put("bankCard", mBankCard)
                .put("bankName", mBankName)
                .toString();
    }

    @Override
    protected String url() {
        return "/api/doctor-bank/add";
    }

}
