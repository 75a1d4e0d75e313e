/*
 * Holds network settings for the whole process in a singleton and forwards token and server
 * settings to WDTokenHelp, WDTokenCodeCheckDelegate and WDRetrofitServiceCreator. init stores the
 * application, client option, logging flag and certificate asset names. The timeouts,
 * defaultTokenCheck and sslHandshakeException keep their defaults unless they are assigned
 * directly.
 */
package com.ixverel.bhc.kotlin.net

import android.app.Application
import com.ixverel.bhc.kotlin.net.service.WDRetrofitServiceCreator
import com.ixverel.bhc.kotlin.net.token.IWDTokenCodeCheck
import com.ixverel.bhc.kotlin.net.token.WDTokenCodeCheckDelegate
import com.ixverel.bhc.kotlin.net.token.WDTokenHelp
import com.ixverel.bhc.kotlin.net.token.WDValidTokenListener
import java.io.InputStream
import okhttp3.HttpUrl

/**
 * net client
 */
object WDNetClient {
    var context: Application? = null
    var connectTimeout: Long = 10
    var readTimeout: Long = 10
    var writeTimeout: Long = 10
    var clientOption: WDHttpClientOption? = null
    var isShowLog = false
    var cerAssetsFile: Array<out String>? = null
    var defaultTokenCheck: Boolean = true
    var sslHandshakeException: (() -> Unit)? = null

    /**
     * @param cerAssetsFile 可传多个ca证书
     */
    fun init(
        context: Application,
        clientOption: WDHttpClientOption,
        isDebug: Boolean = false,
        isShowLog: Boolean = false,
        vararg cerAssetsFile: String
    ) {
        this.context = context
        this.clientOption = clientOption
        this.isShowLog = isShowLog
        // Passing no certificate names stores an empty array, not null.
        this.cerAssetsFile = cerAssetsFile
    }


    fun tokenCodeCheck(tokenCodeCheck: IWDTokenCodeCheck) {
        WDTokenCodeCheckDelegate.init(tokenCodeCheck)
    }


    fun initTokenChecker(listener: WDValidTokenListener) {
        WDTokenHelp.init(listener)
    }

    fun setValidToken(
        token: String,
        tokenTime: Long,
        validTime: Long,
        refreshToken: String
    ) {
        WDTokenHelp.setValidToken(token, tokenTime, validTime, refreshToken)
    }

    //重置token
    fun resetValidToken() {
        WDTokenHelp.resetValidToken()
    }

    /**
     * Reads straight from WDTokenHelp; this object keeps no token state of its own.
     */
    fun getToken(): String = WDTokenHelp.initToken

    fun getRefreshToken(): String = WDTokenHelp.initRefreshToken

    /**
     * Only sets WDRetrofitServiceCreator.baseUrl; nothing in this object stores or reads the URL.
     */
    fun setServerDoMain(baseUrl: HttpUrl) {
        WDRetrofitServiceCreator.baseUrl = baseUrl
    }

    /**
     * 升级证书,传入证书文件输入流列表
     * @param cerArray 证书文件输入流列表
     */
    fun upgradeCer(cerArray: Array<InputStream>) {
        // Passes the certificate streams unchanged to WDRetrofitServiceCreator.upgradeCer.
        WDRetrofitServiceCreator.upgradeCer(cerArray)
    }
}
