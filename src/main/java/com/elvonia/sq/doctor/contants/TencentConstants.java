/*
 * Holds the platform app identifier as a single compile-time string constant.
 */
package com.elvonia.sq.doctor.contants;

public class TencentConstants {
	/**
	 * 接入腾讯平台分配的appid
	 * 修改appid的行为：在腾讯T云后台操作，并下载appid对应的AppKey
	 */ 
	 public static final String APP_ID = "YOUR_TENCENT_APP_ID";
}
