package com.ixverel.bhc.kotlin.net.response

/**
 * Description：封装一个成功的请求
 */
class SuccessResponse<out Data> constructor(data: Data?) : NetResponse<Data>(data)
