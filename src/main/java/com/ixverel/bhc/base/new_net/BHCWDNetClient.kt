/*
 * Passes session credentials and certificates to WDNetClient. login reads the token, issue time,
 * validity and refresh token from the account service and hands them to setValidToken. That method
 * turns validity seconds into milliseconds less a ten-day margin, then resets the refresh-token
 * checker.
 */
package com.ixverel.bhc.base.new_net

import com.ixverel.bhc.base.ahstore.account.AccountServiceManager
import com.ixverel.bhc.base.net.refreshtoken.BHCRefreshTokenCodeChecker
import com.ixverel.bhc.kotlin.net.WDNetClient

import java.io.InputStream

object BHCWDNetClient {

    /**
     * 设置 token，添加在 header 上使用
     */
    fun login() {
        val accountService = AccountServiceManager.getInstance()
        val token = accountService.token
        val tokenTime = accountService.tokenTime
        val expiresIn = accountService.expiresIn
        val refreshToken = accountService.refreshToken
        // With expiresIn 2,592,000 s (30 days), the client gets 2,592,000,000 − 864,000,000 =
        // 1,728,000,000 ms (20 days); below ten days the result is negative.
        setValidToken(token, tokenTime, expiresIn, refreshToken)
    }

    /**
     * @param tokenMark     str
     * @param tokenTime     json.tokenTime
     * @param validTime     json.expiresIn
     * @param refreshToken  str
     */
    fun setValidToken(tokenMark: String, tokenTime: Long, validTime: Long, refreshToken: String) {
        // 设置 token 的有效期时间为 validTime 减去 10 天
        WDNetClient.setValidToken(tokenMark, tokenTime, validTime * 1000 - 10 * 24 * 60 * 60 * 1000, refreshToken)
        BHCRefreshTokenCodeChecker.getInstance().reset()
    }

    fun upgradeCer(cerArray: Array<InputStream>) {
        WDNetClient.upgradeCer(cerArray)
    }
}
