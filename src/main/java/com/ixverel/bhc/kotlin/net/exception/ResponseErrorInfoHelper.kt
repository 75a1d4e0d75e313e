/*
 * Maps a thrown request failure onto a ResponseErrorInfo code and turns codes into display
 * messages. identifyResponseException tests the throwable against a fixed chain of types, and the
 * first branch that matches decides the result. Most branches pass only a code, so the
 * ResponseErrorInfo constructor calls formatExceptionMsg to look the text up in WDResponseCode's
 * inner mapping, then in its injected mapping.
 */
package com.ixverel.bhc.kotlin.net.exception

import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.ixverel.bhc.kotlin.net.WDNetClient
import com.ixverel.bhc.kotlin.net.response.WDResponseCode
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import org.json.JSONException

object ResponseErrorInfoHelper {
    /**
     * 通过请求错误，标识响应异常
     */
    fun identifyResponseException(throwable: Throwable?): ResponseErrorInfo {
        // A null throwable gets the unknown code with a fixed message and skips the code lookup.
        if (throwable == null) return ResponseErrorInfo("response_unknown_error", "未知错误")
        if (throwable is SSLHandshakeException) {
            // Runs the optional client-wide SSL handshake callback before returning, and does
            // nothing if it is unset.
            WDNetClient.sslHandshakeException?.invoke()
            return ResponseErrorInfo("response_ssl_handshake_exception")
        } else if (throwable is WDResponseProtocolException) {
            // The HTTP status string becomes the code, so "500", for example, is looked up in the
            // code mappings and falls back to 未知错误 if it is absent.
            return ResponseErrorInfo(code = throwable.httpStatusCode)
        } else if (throwable is SocketTimeoutException) {
            return ResponseErrorInfo("response_timeout")
        } else if (throwable is ConnectException || throwable is UnknownHostException) {
            return ResponseErrorInfo("response_net_error")
        } else if (throwable is InterruptedIOException || throwable is SocketException || "Canceled" == throwable.message) {
            return ResponseErrorInfo("response_canceled")
        } else if (throwable is IllegalStateException) {
            // Only an IllegalStateException whose message mentions "Not a JSON Array" is a parse
            // error. Any other one is reported as a repeated request.
            if (throwable.message?.contains("Not a JSON Array") == true) {
                return ResponseErrorInfo("response_parse_exception")
            } else {
                return ResponseErrorInfo("response_request_repeat")
            }
        } else if (throwable is JSONException || throwable is JsonParseException || throwable is MalformedJsonException) {
            return ResponseErrorInfo("response_parse_exception")
        } else if (throwable is WDImageCompressException) {
            return ResponseErrorInfo("response_image_compress_exception")
        } else if (throwable is WDApiServiceException) {
            val code = throwable.code
            val message = throwable.message
            // An empty server code becomes response_code_unknown. Otherwise a non-empty message
            // from the exception replaces the looked-up text.
            if (code.isEmpty()) {
                return ResponseErrorInfo("response_code_unknown")
            } else if (code == "response_parse_exception") {
                return ResponseErrorInfo("response_parse_exception")
            } else {
                return if (message.isNullOrEmpty()) {
                    ResponseErrorInfo(code)
                } else {
                    ResponseErrorInfo(code, message)
                }
            }
        } else if (throwable is com.ixverel.bhc.kotlin.net.exception.WDLoginTokenErrorException || throwable is WDTokenRefreshFailedException) {
            // Token errors keep their own message under the upper-exception code. With no message,
            // formatExceptionMsg yields 框架异常.
            return if (throwable.message != null) ResponseErrorInfo(
                "response_upper_exception",
                throwable.message!!
            ) else ResponseErrorInfo("response_upper_exception")
        } else if (throwable is WDOperationFailedException) {
            return if (throwable.message != null) ResponseErrorInfo(
                "response_unknown_error",
                throwable.message!!
            ) else ResponseErrorInfo("response_unknown_error")
        } else {
            // Any other throwable also becomes response_upper_exception. Because the message
            // argument overrides the default, a throwable with no message gets an empty string.
            return ResponseErrorInfo("response_upper_exception", throwable.message ?: "")
        }
    }

    /**
     * 异常格式化
     */
    fun formatExceptionMsg(code: String, defaultFormatMsg: String?): String {
        // The upper-exception code skips both mappings: it uses the caller's default message, or
        // 框架异常 when that is null.
        if (code == "response_upper_exception") {
            return defaultFormatMsg ?: "框架异常"
        }
        val unknown = "未知错误"
        // The inner mapping is checked first, so a code present in both mappings uses the inner
        // text. A key mapped to null also yields 未知错误.
        return when {
            WDResponseCode.innerCodeMapping.keys.contains(code) -> WDResponseCode.innerCodeMapping[code]
                ?: unknown
            WDResponseCode.injectCodeMapping.keys.contains(code) -> WDResponseCode.injectCodeMapping[code]
                ?: unknown
            else -> unknown
        }
    }
}
