/*
 * Holds the reply to an Alipay prepayment request: the server order id and the order string, both
 * printed by toString().
 */
package com.ixverel.bhc.my.wallet.recharge.response;

public class AlipayOrderResponse {

    public String orderId;
    public String orderString;

    @Override
    public String toString() {
        return "AlipayOrderResponse{" +
                "orderId='" + orderId + '\'' +
                ", orderString='" + orderString + '\'' +
                '}';
    }
}
