package com.ixverel.bhc.kotlin.net.response

/**
 * Description：基础的响应结果
 * 如果当前通用的网络请求数据结构与其余的结构有异,可直接重写当前类
 */
data class WDBaseResponse<T>
(
        val code: String,
        val message: String?,
        val data: T?
)
