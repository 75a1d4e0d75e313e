package com.elvonia.sq.doctor.contants;

/**
 * The Alipay codes are Strings compared by value. Only "9000" is success; "8000" is still pending.
 */
public class PayContants {

	/* 支付类型 */
	/** 支付类型:余额 */
	public static final int PAY_TYPE_BALANCE = 1;
	/** 支付类型:支付宝 */
	public static final int PAY_TYPE_ALIPAY = 2;
	/** 支付类型:微信 */
	public static final int PAY_TYPE_WECHAT = 3;
	
	/**微信支付的appId*/
	public static final String PAY_WECHAT_ID = "YOUR_WECHAT_PAY_APP_ID";

	/*支付状态码*/
	/** 支付宝支付状态码 - 取消 */
	public static final String  ALIPAY_USERCANCEL = "6001";
	/** 支付宝支付状态码 - 成功*/
	public static final String  ALIPAY_SUCCED = "9000";
	/** 支付宝支付状态码 - 正在处理中*/
	public static final String  ALIPAY_ENSURING = "8000";
}
