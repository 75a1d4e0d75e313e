package com.ixverel.bhc.kotlin.net.response

import com.ixverel.bhc.kotlin.net.exception.ResponseErrorInfo

/**
 * Description：封装一个失败的请求
 */
class FailResponse<out Data> constructor(errorInfo: ResponseErrorInfo) : NetResponse<Data>(errorInfo)
