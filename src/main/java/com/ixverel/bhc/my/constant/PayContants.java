/*
 * Integer codes for the three payment types, the WeChat app id, and the Alipay result status
 * codes, which are kept as strings.
 */
package com.ixverel.bhc.my.constant;

/**
 * 支付类型
 */
public class PayContants {
    public static final int PAY_TYPE_BALANCE = 1;
    public static final int PAY_TYPE_ALIPAY = 2;
    public static final int PAY_TYPE_WECHAT = 3;

    //微信的appId
    public static final String PAY_WECHAT_ID = "YOUR_WECHAT_APP_ID";

    public static final String ALIPAY_SUCCED = "9000";//支付成功
    public static final String ALIPAY_USERCANCEL = "6001";//用户取消
    public static final String ALIPAY_ENSURING = "8000";//确认中

}
