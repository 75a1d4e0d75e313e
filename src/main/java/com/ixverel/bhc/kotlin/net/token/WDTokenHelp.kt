/*
 * Keeps the process-wide token state in companion fields and decides, for each request, whether
 * the current token can be used, must be refreshed or login must be triggered. setValidToken and
 * resetValidToken write that state, and ensureToken reads it. ensureToken may call refreshToken,
 * which passes the refresh token to the listener registered through init. ensureToken returns
 * initToken as read after that call, so a new token is returned only if shouldRefresh stores it
 * through setValidToken before returning.
 */
package com.ixverel.bhc.kotlin.net.token

import com.ixverel.bhc.kotlin.net.exception.WDTokenRefreshFailedException
import com.ixverel.bhc.kotlin.net.log.WDNetLog

class WDTokenHelp {
    companion object {
        // 五分钟时间戳之内过期的token认为过期
        private const val DIFF_TIME = 5 * 60 * 1000
        var initTokenTime: Long = 0
        var initValidTime: Long = 0
        var initToken: String = ""
        var initRefreshToken: String = ""
        private var tokenListenerWD: WDValidTokenListener? = null
        /**
         * <p>初始化刷新Token的监听</p>
         */
        fun init(listenerWD: WDValidTokenListener) {
            tokenListenerWD = listenerWD
        }

        /**
         * <p>设置安全Token</p>
         */
        fun setValidToken(token: String, tokenTime: Long, validTime: Long, refreshToken: String) {
            initToken = token
            initTokenTime = tokenTime
            initValidTime = validTime
            initRefreshToken = refreshToken
        }

        fun resetValidToken() {
            initToken = ""
            initTokenTime = -1
            initValidTime = -1
            initRefreshToken = ""
        }

        fun ensureToken(wdTokenCheckType: WDTokenCheckType, tokenMark: String): String {
            WDNetLog.d("进入ensureToken方法 $wdTokenCheckType，${if (tokenMark.isEmpty()) "" else "***"}")
            // After resetValidToken both strings are empty, so every later check ends here with
            // login triggered and an exception.
            if (initRefreshToken.isEmpty()) {
                //refreshToken与token均为空时触发登录
                if (initToken.isEmpty()) {
                    WDNetLog.d("ensureToken方法  ==>  initRefreshToken为空且initToken为空，触发triggerLogin")
                    WDTokenCodeCheckDelegate.INSTANCE.triggerLogin()
                    throw WDTokenRefreshFailedException("当前已经退出登陆！")
                }
            }
            // Without a refresh token the pre-check cannot renew, so the token is used without any
            // expiry test.
            if (wdTokenCheckType == WDTokenCheckType.PRE_CHECK) {
                if (initRefreshToken.isEmpty() && initToken.isNotEmpty()) {
                    WDNetLog.d("ensureToken方法  ==>  本地请求前预检，initRefreshToken为空，initToken不为空，返回initToken")
                    return initToken
                }
            }
            if (wdTokenCheckType == WDTokenCheckType.REMOTE_CHECK) {
                if (initRefreshToken.isEmpty() && initToken.isNotEmpty()) {
                    WDNetLog.d("ensureToken方法  ==>  远端校验，initRefreshToken为空，initToken不为空，触发triggerLogin")
                    WDTokenCodeCheckDelegate.INSTANCE.triggerLogin()
                    throw WDTokenRefreshFailedException("Token刷新失败，refreshToken为空！")
                }
            }
            when (wdTokenCheckType) {
                WDTokenCheckType.PRE_CHECK -> {
                    // Example: tokenTime 0 and validTime 3,600,000 trigger a refresh once the
                    // current time reaches 3,300,000, which is 55 minutes after issue.
                    WDNetLog.d("ensureToken方法  ==>  请求前校验token")
                    //判断是否过期
                    //这里优先使用本地检测 -- 本地检测失败使用远程检测
                    if (System.currentTimeMillis() - initTokenTime >= initValidTime - DIFF_TIME) {
                        //剩余有效期不足五分钟的认为快过期需要续期
                        WDNetLog.d("ensureToken方法  ==>  本地校验时间未通过，刷新token")
                        refreshToken()
                    }
                    WDNetLog.d("ensureToken方法  ==>  请求前token确认完成")
                }
                WDTokenCheckType.REMOTE_CHECK -> {
                    WDNetLog.d("ensureToken方法  ==>  请求后校验token")
                    //请求完成之后如果token过期需要刷新token且需要请求本次重新刷新token
                    //这里需要一个锁  判断本地token是不是之前的token  如果是则需要重新刷新并且请求
                    if (initToken == tokenMark) {
                        WDNetLog.d("ensureToken方法  ==>  token加锁判断全局token和局部token一样，刷新token")
                        refreshToken()
                    }
                    WDNetLog.d("ensureToken方法  ==>  请求后token确认完成")
                }
                else -> {

                }
            }
            return initToken
        }

        /**
         * Does nothing when no listener was registered through init.
         */
        private fun refreshToken() {
            if (initRefreshToken.isNotEmpty()) {
                tokenListenerWD?.shouldRefresh(initRefreshToken)
            }
        }
    }
}
