package com.ixverel.bhc.my.constant;

/**
 * 短信类型
 */
public class PaySmsConstant {

    //设置支付密码
    public static final String SMS_TYPE_SET_PAY_PWD = "1";

    //修改银行卡
    public static final String SMS_TYPE_UPDATE_BANK_CARD = "2";

    //删除银行卡
    public static final String SMS_TYPE_DELETE_BANK_CARD = "3";

}
