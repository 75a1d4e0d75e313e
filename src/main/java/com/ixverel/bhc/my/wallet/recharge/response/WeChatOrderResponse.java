/*
 * Carries the fields of a WeChat Pay prepayment reply plus the server's orderId. Public fields are
 * filled by key name, and toString() prints every field, sign included.
 */
package com.ixverel.bhc.my.wallet.recharge.response;

import com.google.gson.annotations.SerializedName;

public class WeChatOrderResponse {

    public String partnerid;
    public String prepayid;
    /**
     * package is a Java keyword, so Gson's annotation maps the JSON key "package" onto packageX.
     */
    @SerializedName("package")
    public String packageX;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String orderId;
    public String appid;

    @Override
    public String toString() {
        return "WeChatOrderResponse{" +
                "partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", packageX='" + packageX + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", sign='" + sign + '\'' +
                ", orderId='" + orderId + '\'' +
                ", appid='" + appid + '\'' +
                '}';
    }


}
