/*
 * Submits a withdrawal. It sends the amount and payment password as a two-field JSON body to the
 * withdraw-cash-submit endpoint and expects a SubmitWithdrawResponse.
 */
package com.ixverel.bhc.my.wallet.my_wallet.verify_withdraw.request;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.my.wallet.my_wallet.verify_withdraw.response.SubmitWithdrawResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请提现
 */
public class SubmitWithdrawRequest extends BHCNewPhpJSONRequest<SubmitWithdrawResponse> {

    private String money;
    private String password;

    public SubmitWithdrawRequest(String money, String password) {
        this.money = money;
        this.password = password;
    }

    @Override
    protected String url() {
        return "/api/doctor-wallet/withdraw-cash-submit";
    }

    @Override
    protected String body() throws JSONException {
        // Both values are sent as strings exactly as received, with no parsing or rounding, so an
        // amount of "12.5" goes out as "12.5".
        JSONObject object = new JSONObject();
        object.put("money", money);
        object.put("password", password);
        return object.toString();
    }
}
