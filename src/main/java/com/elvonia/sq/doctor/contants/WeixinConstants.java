/*
 * Holds the app ID, authorization scope, request state and app secret for a third-party
 * authorization flow. Req_State is built once when the class initializes, from a SecureRandom
 * double followed by a fixed suffix, so it stays the same for the whole process.
 */
package com.elvonia.sq.doctor.contants;

import java.security.SecureRandom;

public class WeixinConstants {
	/** APP_ID 替换为你的应用从官方网站申请到的合法appId */
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	/** 以第三方微信授权登录为例，获取code必选项，按照微信官方定义值输入 */
	public static final String Req_Scope = "snsapi_userinfo";

	/** 以第三方微信授权登录为例，获取code可选项，用于保持请求和回调的状态，授权请求后原样带回给第三方。该参数可用于防止 csrf 攻击（跨站请求伪造攻击），建议第三方带上该参数，可设置为简单的随机数加session 进行校验*/
	public static final String Req_State = new SecureRandom().nextDouble() + "wechat_sdk_demo_test";

	/**
	 * App_Secret获取 accessToken
	 * 微信开放平台申请APPID时应同时配带这个签名，检测APK包的签名跟申请的是否一致。
	 */
	public static final String App_Secret = "YOUR_WECHAT_APP_SECRET";
}
