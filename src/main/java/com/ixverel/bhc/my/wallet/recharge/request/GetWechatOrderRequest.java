/*
 * Requests a WeChat Pay prepayment order for a recharge amount, posting {"money": ...} with the
 * amount string unchanged. The reply is typed as WeChatOrderResponse, which carries the signed
 * payment fields and the order id.
 */
package com.ixverel.bhc.my.wallet.recharge.request;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.my.wallet.recharge.response.WeChatOrderResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取微信订单号
 *
 */
public class GetWechatOrderRequest extends BHCNewPhpJSONRequest<WeChatOrderResponse> {

    private String money;

    public GetWechatOrderRequest(String money) {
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
        return "/api/doctor-wallet/pre-recharge-wechat";
    }
}
