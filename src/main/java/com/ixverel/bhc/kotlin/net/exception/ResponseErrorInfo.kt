/*
 * Holds an error code and its display message. When no message is given, formatMsg is filled at
 * construction by ResponseErrorInfoHelper.formatExceptionMsg from the code. Each predicate reads
 * the current code with exact string matches, except codeException, which compares strings
 * lexicographically: "250" is true, while "2" and "300" are false.
 */
package com.ixverel.bhc.kotlin.net.exception

/**
 * 指定错误信息异常
 */
class ResponseErrorInfo(

    //错误代码
    var code: String,

    //错误信息指定
    var formatMsg: String = ResponseErrorInfoHelper.formatExceptionMsg(code, null)
) {
    /**
     * 是否是网络请求相应的状态码
     */
    fun codeException() = code.compareTo("200") >= 0 && code.compareTo("300") < 0

    /**
     * 是否是超时错误
     */
    fun timeoutException() = "response_timeout" == code

    /**
     * 是否是cancel错误
     */
    fun cancelException() = "response_canceled" == code

    /**
     * 是否是网络异常
     */
    fun netErrorException() = "response_net_error" == code || "response_timeout" == code

    /**
     * 是否是请求重复调用异常
     */
    fun repeatException() = "response_request_repeat" == code

    /**
     * 是否是解析异常
     */
    fun parseException() = "response_parse_exception" == code

    /**
     *  是否是图片压缩异常
     */
    fun imageCompressException() = "response_image_compress_exception" == code

    /**
     * Both fields are mutable, so this prints whatever values they hold at call time.
     */
    override fun toString(): String {
        return "ResponseErrorInfo(code='$code', formatMsg='$formatMsg')"
    }


}
