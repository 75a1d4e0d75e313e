package com.ixverel.bhc.my.constant;

/**
 * 充值方式
 */
public class RechargeType {

    //微信
    public static final String RECHARGE_TYPE_WECHAT = "1";
    //支付宝
    public static final String RECHARGE_TYPE_ALIPAY = "2";
}
