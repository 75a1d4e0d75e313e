/*
 * Requests an Alipay prepayment order for a recharge amount. body() posts the amount as {"money":
 * ...}, using the caller's string unchanged, and the reply is typed as AlipayOrderResponse.
 */
package com.ixverel.bhc.my.wallet.recharge.request;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.my.wallet.recharge.response.AlipayOrderResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAlipayOrderRequest extends BHCNewPhpJSONRequest<AlipayOrderResponse> {

    private String money;

    public GetAlipayOrderRequest(String money) {
        this.money = money;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("money", money);
        return jsonObject.toString();
    }


    @Override
    protected String url() {
        return "/api/doctor-wallet/pre-recharge-alipay";
    }
}
