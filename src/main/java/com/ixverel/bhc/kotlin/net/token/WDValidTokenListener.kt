package com.ixverel.bhc.kotlin.net.token

/**
 * <p>Token 刷新</p>
 */
interface WDValidTokenListener {
    // 刷新token的东西需要上层来执行...
    fun shouldRefresh(refreshToken: String)
}
