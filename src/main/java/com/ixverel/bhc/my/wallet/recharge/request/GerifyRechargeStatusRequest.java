/*
 * Asks the server to verify a recharge by its order id. body() serializes the id as {"orderId":
 * ...}, and url() gives the wallet verification path that the base request class sends it to.
 */
package com.ixverel.bhc.my.wallet.recharge.request;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class GerifyRechargeStatusRequest extends BHCNewPhpJSONRequest<Object> {

    private String orderId;

    public GerifyRechargeStatusRequest(String orderId) {
        this.orderId = orderId;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderId", orderId);
        return jsonObject.toString();
    }


    @Override
    protected String url() {
        return "/api/doctor-wallet/verification-recharge";
    }
}
