/*
 * Holds the SMS-info reply; the remaining count is kept as a String, not a number.
 */
package com.ixverel.bhc.my.wallet.pay_sms.response;

public class GetSmsUsableCountResponse {

    public String num;//剩余可用条数
    public String phone;//验证码绑定手机号
}
