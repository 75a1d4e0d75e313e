package com.ixverel.bhc.kotlin.net.exception

import java.net.ProtocolException

/**
 * 拦截请求的HTTP作为的错误状态码
 */
class WDResponseProtocolException(val httpStatusCode: String, private val responseResult: String) :
    ProtocolException(responseResult)
