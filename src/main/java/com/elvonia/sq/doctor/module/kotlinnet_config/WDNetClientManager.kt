/*
 * Configures the shared WDNetClient at app start, then lets the app switch servers, sign in and
 * sign out. init routes logging, passes the signing values, loads the gateway code table, sets up
 * the client with or without SSL arguments, and picks the test or release gateway from isTest. It
 * then installs token checking, whose refresh requests leave as RxBus events. setServerDoMain,
 * login and logout all act on the client that init has set up.
 */
package com.elvonia.sq.doctor.module.kotlinnet_config

import android.app.Application

import com.elvonia.sq.doctor.module.kotlinnet_config.global.GlobalTokenCodeChecker
import com.elvonia.sq.doctor.module.kotlinnet_config.global.GlobalWDHttpClientOption
import com.elvonia.sq.doctor.module.kotlinnet_config.protocol.WDGatewayCode
import com.elvonia.sq.doctor.module.kotlinnet_config.sign.WDSignUtils
import com.ixverel.bhc.base.new_net.BHCWDNetClient
import com.ixverel.bhc.base.utils.ElvoNiaLog
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus
import com.ixverel.bhc.base.event.DoRefreshTokenEvent
import com.ixverel.bhc.kotlin.net.WDNetClient
import com.ixverel.bhc.kotlin.net.log.INetLog
import com.ixverel.bhc.kotlin.net.log.WDNetLog
import com.ixverel.bhc.kotlin.net.token.WDValidTokenListener

import okhttp3.HttpUrl

object WDNetClientManager {
    const val TAG = "WDNetClientManager"
    /**
     * Call with the app's client id and salt. clientId goes both to WDSignUtils and into
     * GlobalWDHttpClientOption.
     */
    fun init(
        app: Application,
        clientId: String,
        salt: String,
        isTest: Boolean,
        logEnable: Boolean,
        sslArgs: Array<String>?,
        sslHandshakeException: (() -> Unit)?) {

        // Logging is routed to ElvoNiaLog before the client is set up, so the later setup steps
        // already log through it.
        WDNetLog.iLog = object : INetLog {
            override fun d(tag: String, msg: String, e: Throwable?) {
                ElvoNiaLog.d(tag, msg, e)
            }

            override fun e(tag: String, msg: String, e: Throwable?) {
                ElvoNiaLog.e(tag, msg, e)
            }

            override fun i(tag: String, msg: String, e: Throwable?) {
                ElvoNiaLog.i(tag, msg, e)
            }

            override fun v(tag: String, msg: String, e: Throwable?) {
                ElvoNiaLog.v(tag, msg, e)
            }

            override fun w(tag: String, msg: String, e: Throwable?) {
                ElvoNiaLog.w(tag, msg, e)
            }
        }

        WDSignUtils.injectValue(clientId, salt)
        //加载错误码表
        WDGatewayCode.init()
        // A null or empty sslArgs takes the plain init. Otherwise the array is spread as varargs,
        // so arrayOf(a, b) becomes two extra trailing arguments.
        if (sslArgs.isNullOrEmpty()) {
            WDNetClient.init(app, GlobalWDHttpClientOption(clientId), isTest,logEnable)
        } else {
            WDNetClient.init(
                app,
                GlobalWDHttpClientOption(clientId),
                isTest,
                logEnable,
                *sslArgs
            )
            // The handshake callback is set only on this SSL branch; when sslArgs is null or
            // empty, init never assigns it.
            WDNetClient.sslHandshakeException = sslHandshakeException
        }

        //设置环境
        if (isTest) {
            // HttpUrl.parse returns null for a string it cannot parse, and then no domain is set;
            // the release branch below behaves the same way.
            HttpUrl.parse("https://gateway-test.example")?.let {
                WDNetClient.setServerDoMain(it)
            }
        } else {
            HttpUrl.parse("https://gateway.example")?.let {
                WDNetClient.setServerDoMain(it)
            }
        }

        //token校验
        WDNetClient.tokenCodeCheck(GlobalTokenCodeChecker())
        //设置默认token校验方式
        WDNetClient.defaultTokenCheck = true
        //token校验回调
        WDNetClient.initTokenChecker(object : WDValidTokenListener {
            // Does not refresh anything itself. It logs, then hands the refresh token to whatever
            // subscribes to DoRefreshTokenEvent on RxBus.
            override fun shouldRefresh(refreshToken: String) {
                WDNetLog.i(
                    TAG,
                    "触发WDNetClientManager回调:应该刷新token"
                )
                RxBus.getInstance().post(DoRefreshTokenEvent(refreshToken))
            }
        })
    }

    /**
     * Switches the server after init. A string that HttpUrl.parse cannot read leaves the current
     * domain as it was, and any exception is caught and dropped.
     */
    fun setServerDoMain(serverDoMain: String) {
        try {
            HttpUrl.parse(serverDoMain)?.let {
                WDNetClient.setServerDoMain(it)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * 用户登录成功，需要使用签约sdk之前需要调用
     */
    fun login() {
        WDNetLog.i(TAG, "app登录成功需要使用签约sdk之前需要调用 / app之前已登录成功(未退出登录)下次启动app之前需要调用")
        BHCWDNetClient.login()
    }

    /**
     * 用户退出登录需要调用
     */
    fun logout() {
        // Clears the client's valid-token state through resetValidToken, the counterpart to login
        // above.
        WDNetClient.resetValidToken()
    }
}
