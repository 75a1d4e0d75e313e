/*
 * Models one request's outcome as either a success with optional data or a failure with error
 * info, depending on which constructor a subclass calls. isSuccess says which of the two fields
 * holds meaning, and toString prints only that one.
 */
package com.ixverel.bhc.kotlin.net.response

import com.ixverel.bhc.kotlin.net.exception.ResponseErrorInfo

/**
 * Description：网络响应
 */
abstract class NetResponse<out Data> {
    var isSuccess: Boolean //是否为成功的响应

    /**
     * Set only by the failure constructor, so reading it on a success response throws
     * UninitializedPropertyAccessException.
     */
    lateinit var errorInfo: ResponseErrorInfo //失败状态时返回的错误信息

    /**  成功响应时返回的数据 */
    var data: @UnsafeVariance Data? = null

    constructor(data: Data?) {
        this.isSuccess = true
        this.data = data
    }

    constructor(errorInfo: ResponseErrorInfo) {
        this.isSuccess = false
        this.errorInfo = errorInfo
    }

    override fun toString(): String {
        val sb = StringBuilder()
        return if (isSuccess) {
            sb.append("NetResponse(")
                    .append("isSuccess=").append(isSuccess)
                    .append(", data=").append(data)
                    .append(')').toString()
        } else {
            sb.append("NetResponse(")
                    .append("isSuccess=").append(isSuccess)
                    .append(", errorInfo=").append(errorInfo)
                    .append(')').toString()
        }
    }
}
