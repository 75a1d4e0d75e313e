/*
 * Hook that examines a parsed response body for global token codes, invoked by
 * WDTokenCodeCheckDelegate.
 */
package com.ixverel.bhc.kotlin.net.token

import java.io.IOException
import org.json.JSONObject

interface IWDTokenCodeCheck {

    /**
     * 全局码返回异常时会回调该回调
     */
    @Throws(IOException::class)
    fun checkGlobalTokenCode(jsonObject: JSONObject , needLogin: Boolean)
}
