/*
 * Holds gateway response codes as string constants and a table of their messages. Every code
 * except success is "BHC_GATEWAY_" followed by four digits, so BHC_GATEWAY_0007 is
 * "BHC_GATEWAY_0007", while success is the bare "0". The constants are compile-time values, which
 * lets GlobalTokenCodeChecker use them as when branches. Nothing is registered with WDResponseCode
 * until init runs; it sets the success code first and then hands over the whole table.
 */
package com.elvonia.sq.doctor.module.kotlinnet_config.protocol

import com.ixverel.bhc.kotlin.net.response.WDResponseCode

object WDGatewayCode {

    /**
     * Private, so callers only see the joined codes; changing it changes every prefixed constant
     * at once.
     */
    private const val BHC_GATEWAY_CODE_PREFIX = "BHC_GATEWAY_"

    /**
     * Not built from the prefix; this is the value init stores as RESPONSE_CODE_SUCCESS.
     */
    const val BHC_GATEWAY_SUCCESS = "0"
    const val BHC_GATEWAY_0001 = BHC_GATEWAY_CODE_PREFIX + "0001"
    const val BHC_GATEWAY_0002 = BHC_GATEWAY_CODE_PREFIX + "0002"
    const val BHC_GATEWAY_0003 = BHC_GATEWAY_CODE_PREFIX + "0003"
    const val BHC_GATEWAY_0004 = BHC_GATEWAY_CODE_PREFIX + "0004"
    const val BHC_GATEWAY_0005 = BHC_GATEWAY_CODE_PREFIX + "0005"
    const val BHC_GATEWAY_0006 = BHC_GATEWAY_CODE_PREFIX + "0006"
    const val BHC_GATEWAY_0007 = BHC_GATEWAY_CODE_PREFIX + "0007"
    const val BHC_GATEWAY_0008 = BHC_GATEWAY_CODE_PREFIX + "0008"
    const val BHC_GATEWAY_0009 = BHC_GATEWAY_CODE_PREFIX + "0009"
    const val BHC_GATEWAY_0010 = BHC_GATEWAY_CODE_PREFIX + "0010"
    const val BHC_GATEWAY_0011 = BHC_GATEWAY_CODE_PREFIX + "0011"
    const val BHC_GATEWAY_0012 = BHC_GATEWAY_CODE_PREFIX + "0012"
    const val BHC_GATEWAY_0013 = BHC_GATEWAY_CODE_PREFIX + "0013"
    const val BHC_GATEWAY_0014 = BHC_GATEWAY_CODE_PREFIX + "0014"
    const val BHC_GATEWAY_0015 = BHC_GATEWAY_CODE_PREFIX + "0015"
    const val BHC_GATEWAY_0016 = BHC_GATEWAY_CODE_PREFIX + "0016"
    const val BHC_GATEWAY_0017 = BHC_GATEWAY_CODE_PREFIX + "0017"
    const val BHC_GATEWAY_0018 = BHC_GATEWAY_CODE_PREFIX + "0018"
    const val BHC_GATEWAY_0019 = BHC_GATEWAY_CODE_PREFIX + "0019"
    const val BHC_GATEWAY_0020 = BHC_GATEWAY_CODE_PREFIX + "0020"
    const val BHC_GATEWAY_0021 = BHC_GATEWAY_CODE_PREFIX + "0021"
    const val BHC_GATEWAY_0022 = BHC_GATEWAY_CODE_PREFIX + "0022"
    const val BHC_GATEWAY_0023 = BHC_GATEWAY_CODE_PREFIX + "0023"
    const val BHC_GATEWAY_0024 = BHC_GATEWAY_CODE_PREFIX + "0024"
    const val BHC_GATEWAY_0025 = BHC_GATEWAY_CODE_PREFIX + "0025"
    const val BHC_GATEWAY_0026 = BHC_GATEWAY_CODE_PREFIX + "0026"
    const val BHC_GATEWAY_0027 = BHC_GATEWAY_CODE_PREFIX + "0027"
    const val BHC_GATEWAY_0028 = BHC_GATEWAY_CODE_PREFIX + "0028"
    const val BHC_GATEWAY_0029 = BHC_GATEWAY_CODE_PREFIX + "0029"
    const val BHC_GATEWAY_0030 = BHC_GATEWAY_CODE_PREFIX + "0030" //授权未通过
    const val BHC_GATEWAY_0031 = BHC_GATEWAY_CODE_PREFIX + "0031"
    const val BHC_GATEWAY_0032 = BHC_GATEWAY_CODE_PREFIX + "0032"

    /**
     * Not called by anything in this object; each call repeats both steps with the same values.
     */
    fun init() {
        // apply makes WDResponseCode the receiver, so RESPONSE_CODE_SUCCESS and injectCodeMapping
        // below resolve on it.
        WDResponseCode.apply {
            // Holds 33 entries, success plus 0001 through 0032, each mapped to a Chinese
            // description; mapOf would keep only the last pair for a repeated key, and no key
            // repeats here.
            val gatewayCodeMap = mapOf(
                    BHC_GATEWAY_SUCCESS to "获取成功",
                    BHC_GATEWAY_0001 to "非法的请求",
                    BHC_GATEWAY_0002 to "未查询到接口配置信息",
                    BHC_GATEWAY_0003 to "未知的网关异常",
                    BHC_GATEWAY_0004 to "请求地址不存在",
                    BHC_GATEWAY_0005 to "注册接口请求异常",
                    BHC_GATEWAY_0006 to "身份认证接口请求异常",
                    BHC_GATEWAY_0007 to "无效的token或sourceId",
                    BHC_GATEWAY_0008 to "未查询到client",
                    BHC_GATEWAY_0009 to "接口不支持该校验方式",
                    BHC_GATEWAY_0010 to "身份认证接口请求超时",
                    BHC_GATEWAY_0011 to "sourceId无效",
                    BHC_GATEWAY_0012 to "注册接口请求超时",
                    BHC_GATEWAY_0013 to "无法解析域名",
                    BHC_GATEWAY_0014 to "非法的Bhc-Gateway-Api-Type",
                    BHC_GATEWAY_0015 to "token无效",
                    BHC_GATEWAY_0016 to "认证类型非法 | 认证类型无效",
                    BHC_GATEWAY_0017 to "client不支持该校验方式",
                    BHC_GATEWAY_0018 to "时间戳不能为空",
                    BHC_GATEWAY_0019 to "时间戳格式非法",
                    BHC_GATEWAY_0020 to "时间戳过期",
                    BHC_GATEWAY_0021 to "验签失败",
                    BHC_GATEWAY_0022 to "签名不能为空",
                    BHC_GATEWAY_0023 to "随机数不能为空",
                    BHC_GATEWAY_0024 to "无效的随机数",
                    BHC_GATEWAY_0025 to "签名无效",
                    BHC_GATEWAY_0026 to "无效的字典编码",
                    BHC_GATEWAY_0027 to "身份认证类型未启用",
                    BHC_GATEWAY_0028 to "clientId不能为空",
                    BHC_GATEWAY_0029 to "授权类型未启用",
                    BHC_GATEWAY_0030 to "授权未通过",
                    BHC_GATEWAY_0031 to "授权接口请求超时",
                    BHC_GATEWAY_0032 to "授权接口请求异常"
                    )
            // Assigns "0" as the success code before the message table is handed over.
            RESPONSE_CODE_SUCCESS = BHC_GATEWAY_SUCCESS
            // Passes the map built above; a newly added constant gets no message unless it also
            // gets an entry there.
            injectCodeMapping(gatewayCodeMap)
        }
    }
}
