/*
 * Runs a Retrofit call synchronously inside a coroutine and maps the outcome to SuccessResponse or
 * FailResponse. awaitNetResponseData unwraps body.data, while awaitNetResponse keeps the whole
 * MyBaseResponse. Both share the same failure cases: non-2xx status, null body, a business code
 * other than success, and a thrown exception. execute() blocks the calling thread, so callers need
 * a dispatcher that allows blocking.
 */
@file:JvmName("NetCoreExtKt")

package com.ixverel.bhc.base.new_net

import com.ixverel.bhc.base.new_net.bean.MyBaseResponse
import com.ixverel.bhc.base.utils.ElvoNiaLog
import com.ixverel.bhc.kotlin.net.exception.ResponseErrorInfo
import com.ixverel.bhc.kotlin.net.exception.ResponseErrorInfoHelper
import com.ixverel.bhc.kotlin.net.response.FailResponse
import com.ixverel.bhc.kotlin.net.response.NetResponse
import com.ixverel.bhc.kotlin.net.response.SuccessResponse
import com.ixverel.bhc.kotlin.net.response.WDResponseCode

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import retrofit2.Call

/**
 * 发送网络请求，然后解析返回的内容
 * 外部可以检测 返回的 NetResponse 的 content
 *
 * 要执行的请求是接收者
 */
suspend fun <T : Any> Call<MyBaseResponse<T>>.awaitNetResponseData(): NetResponse<T> = suspendCoroutine { continuation ->
    val result: NetResponse<T> = try {
        // 这里是同步执行
        val response = execute()
        // A non-2xx HTTP status yields a generic failure, and no body is read.
        if (response.isSuccessful) {
            val body = response.body()
            // A 2xx response whose body converts to null is reported as a format error.
            if (body != null) {
                if (body.code == WDResponseCode.RESPONSE_CODE_SUCCESS) {
                    // 返回内容
                    SuccessResponse(body.data)
                } else {
                    // 自定义状态码填在此处
                    val violationItems = body.violationItems
                    // With no violation items, the response message is used. Otherwise the first
                    // item's message is used only when both its field and message are non-empty:
                    // field "mobile" with message "invalid" gives "invalid", but an empty field
                    // falls back.
                    val errorMsg = if (violationItems.isNullOrEmpty()) {
                        formatCodeErrorBodyMsg(body)
                    } else {
                        val firstViolationItem = violationItems[0]
                        if (firstViolationItem.field.isNotEmpty() && firstViolationItem.message.isNotEmpty()) {
                            firstViolationItem.message
                        } else {
                            formatCodeErrorBodyMsg(body)
                        }
                    }
                    // The server's own code is kept as the error code so callers can branch on it.
                    FailResponse(ResponseErrorInfo(body.code, errorMsg))
                }
            } else {
                FailResponse(ResponseErrorInfo("response_server_response_format_exception", "服务器响应格式错误"))
            }
        } else {
            FailResponse(ResponseErrorInfo("response_unknown_error", "服务器响应失败"))
        }
    } catch (e: Exception) {
        ElvoNiaLog.d(ElvoNiaLog.Log_Type.LOG_NETWORK, e.toString())
        // Any exception from execute or body conversion, such as a timeout or IO error, is logged
        // and classified by the helper instead of propagating.
        FailResponse(ResponseErrorInfoHelper.identifyResponseException(e))
    }
    // Every branch yields a result, so the continuation resumes exactly once.
    continuation.resume(result)
}


/**
 * 发送网络请求，然后返回解析后的内容
 * 外部可以检测 返回的 NetResponse 的 content
 *
 * @param call 要执行的请求
 */
suspend fun <T : Any> awaitNetResponse(call: Call<MyBaseResponse<T>>): NetResponse<MyBaseResponse<T>> = suspendCoroutine { continuation ->
    val result: NetResponse<MyBaseResponse<T>> = try {
        // Same mapping as awaitNetResponseData, except that success wraps the whole body so
        // callers can read code and message as well as data.
        val response = call.execute()
        // 这里是同步执行
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                if (body.code == WDResponseCode.RESPONSE_CODE_SUCCESS) {
                    // 返回内容
                    SuccessResponse(body)
                } else {
                    // 自定义状态码填在此处
                    val violationItems = body.violationItems
                    val errorMsg = if (violationItems.isNullOrEmpty()) {
                        formatCodeErrorBodyMsg(body)
                    } else {
                        val firstViolationItem = violationItems[0]
                        if (firstViolationItem.field.isNotEmpty() && firstViolationItem.message.isNotEmpty()) {
                            firstViolationItem.message
                        } else {
                            formatCodeErrorBodyMsg(body)
                        }
                    }
                    FailResponse(ResponseErrorInfo(body.code, errorMsg))
                }
            } else {
                FailResponse(ResponseErrorInfo("response_server_response_format_exception", "服务器响应格式错误"))
            }
        } else {
            FailResponse(ResponseErrorInfo("response_unknown_error", "服务器响应失败"))
        }
    } catch (e: Exception) {
        ElvoNiaLog.d(ElvoNiaLog.Log_Type.LOG_NETWORK, e.toString())
        FailResponse(ResponseErrorInfoHelper.identifyResponseException(e))
    }
    continuation.resume(result)
}

/**
 * 功能：格式化，错误状态码返回的 baseResponse.message
 */
private fun formatCodeErrorBodyMsg(baseResponse: MyBaseResponse<*>): String {
    // A null or empty message falls back to a fixed status-code error text.
    return if (baseResponse.message.isNullOrEmpty()) {
        "服务器响应状态码错误"
    } else {
        baseResponse.message
    }
}
