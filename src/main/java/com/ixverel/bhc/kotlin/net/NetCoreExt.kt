/*
 * Turns Retrofit calls and wrapped server responses into NetResponse values, mapping every outcome
 * to SuccessResponse or FailResponse instead of throwing. The wrapped variants count a result as
 * success only when the HTTP status succeeds, the body is present and its code equals
 * RESPONSE_CODE_SUCCESS. Otherwise they build a ResponseErrorInfo from the body's code and
 * message, or use a fixed code when the body is missing or the HTTP status fails. Caught
 * exceptions are classified by ResponseErrorInfoHelper.
 */
package com.ixverel.bhc.kotlin.net

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.ixverel.bhc.kotlin.net.exception.ResponseErrorInfo
import com.ixverel.bhc.kotlin.net.exception.ResponseErrorInfoHelper
import com.ixverel.bhc.kotlin.net.response.FailResponse
import com.ixverel.bhc.kotlin.net.response.NetResponse
import com.ixverel.bhc.kotlin.net.response.SuccessResponse
import com.ixverel.bhc.kotlin.net.response.WDBaseResponse
import com.ixverel.bhc.kotlin.net.response.WDResponseCode
import kotlin.coroutines.CoroutineContext
import retrofit2.Call
import retrofit2.awaitResponse

/**
 * 协程扩展方法
 */

/**
 * 协程扩展函数,面向 LiveData 的协程扩展
 *  */
fun <T : Any> liveDataResponse(context: CoroutineContext, block: suspend () -> NetResponse<WDBaseResponse<T>>): LiveData<NetResponse<T>> =
    liveData(context) {
        // Checks are made in this order: the block's own success flag, then a non-null
        // WDBaseResponse, then its business code. Only when all three pass is the unwrapped data
        // wrapped in SuccessResponse.
        val netResponse: NetResponse<T> = try {
            val response = block()
            if (response.isSuccess) {
                val baseResponse = response.data
                if (null != baseResponse) {
                    if (baseResponse.code == WDResponseCode.RESPONSE_CODE_SUCCESS) {
                        SuccessResponse(baseResponse.data)
                    } else {
                        FailResponse(
                            ResponseErrorInfo(
                                baseResponse.code,
                                formatCodeErrorBodyMsg(baseResponse)
                            )
                        )
                    }
                } else {
                    FailResponse(
                        ResponseErrorInfo(
                            "response_server_response_format_exception",
                            "服务器响应格式错误"
                        )
                    )
                }
            } else {
                // A NetResponse that block already marked as failed keeps its own errorInfo
                // unchanged.
                FailResponse(response.errorInfo)
            }
        } catch (e: Exception) {
            // Any exception thrown by block becomes a FailResponse instead of escaping the
            // liveData builder.
            FailResponse(ResponseErrorInfoHelper.identifyResponseException(e))
        }
        // Each run of the builder emits exactly one value, whether success or failure.
        emit(netResponse)
    }

/**
 * 等待 response 获取其中具体的响应
 *  */
suspend fun <T : Any> Call<WDBaseResponse<T>>.awaitNetResponseData(): NetResponse<T> {
    return try {
        val response = this.awaitResponse()
        if (response.isSuccessful) {
            val body = response.body()
            if (null != body) {
                if (body.code == WDResponseCode.RESPONSE_CODE_SUCCESS) {
                    return SuccessResponse(body.data)
                } else {
                    FailResponse(
                        ResponseErrorInfo(
                            body.code,
                            formatCodeErrorBodyMsg(body)
                        )
                    )
                }
            } else {
                FailResponse(
                    ResponseErrorInfo(
                        "response_server_response_format_exception",
                        "服务器响应格式错误"
                    )
                )
            }
        } else {
            // A non-2xx status reports a fixed error code, and the server's error body is not
            // read.
            FailResponse(
                ResponseErrorInfo(
                    "response_unknown_error",
                    "服务器响应失败"
                )
            )
        }
    } catch (e: Exception) {
        FailResponse(ResponseErrorInfoHelper.identifyResponseException(e))
    }
}

/**
 * Makes the same checks as awaitNetResponseData, but on success it keeps the whole WDBaseResponse,
 * so callers can read its code and message as well as its data.
 */
suspend fun <T : Any> Call<WDBaseResponse<T>>.awaitNetResponse(): NetResponse<WDBaseResponse<T>> {
    return try {
        val response = this.awaitResponse()
        if (response.isSuccessful) {
            val body = response.body()
            if (null != body) {
                if (body.code == WDResponseCode.RESPONSE_CODE_SUCCESS) {
                    return SuccessResponse(body)
                } else {
                    FailResponse(
                        ResponseErrorInfo(
                            body.code,
                            formatCodeErrorBodyMsg(body)
                        )
                    )
                }
            } else {
                FailResponse(
                    ResponseErrorInfo(
                        "response_server_response_format_exception",
                        "服务器响应格式错误"
                    )
                )
            }
        } else {
            FailResponse(
                ResponseErrorInfo(
                    "response_unknown_error",
                    "服务器响应失败"
                )
            )
        }
    } catch (e: Exception) {
        FailResponse(ResponseErrorInfoHelper.identifyResponseException(e))
    }
}

/**
 * Skips the business-code check: any successful HTTP response with a non-null body counts as
 * success, whatever the body holds.
 */
suspend fun <T : Any> Call<T>.awaitNetResponseAll(): NetResponse<T> {
    return try {
        val response = this.awaitResponse()
        if (response.isSuccessful) {
            val body = response.body()
            if (null != body) {
                SuccessResponse(body)
            } else {
                FailResponse(
                    ResponseErrorInfo(
                        "response_server_response_format_exception",
                        "服务器响应格式错误",
                    )
                )
            }
        } else {
            FailResponse(
                ResponseErrorInfo(
                    "response_unknown_error",
                    "服务器响应失败"
                )
            )
        }
    } catch (e: Exception) {
        FailResponse(ResponseErrorInfoHelper.identifyResponseException(e))
    }
}

/**
 * 当状态码错误时，body 中的 message 为空时，设置默认的
 *  */
private fun formatCodeErrorBodyMsg(baseResponse: WDBaseResponse<*>): String {
    // If the code signals failure and the message is null or empty, the default text is used; a
    // non-empty message passes through unchanged.
    return if (baseResponse.message.isNullOrEmpty()) {
        "服务器响应状态码错误"
    } else {
        baseResponse.message
    }
}
