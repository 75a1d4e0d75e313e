/*
 * An IOException that carries a server error code, a message and the raw response. A null or empty
 * message is replaced at construction by the text looked up from the code.
 */
package com.ixverel.bhc.kotlin.net.exception

import java.io.IOException

/**
 * 针对State Code 非0 请求结果格式的状态码解析和处理
 */
class WDApiServiceException(
    //错误响应码
    val code: String,
    //错误响应消息
    override var message: String? = null,
    //错误响应响应数据
    val responseObject: String? = "服务器响应数据为空"
) : IOException(message) {

    init {
        if (this.message.isNullOrEmpty()) {
            this.message = ResponseErrorInfoHelper.formatExceptionMsg(code, null)
        }
    }
}
