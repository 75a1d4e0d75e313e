/*
 * Turns two kinds of gateway failure in a parsed response into exceptions. BHC_GATEWAY_0007 and
 * BHC_GATEWAY_0015 raise TokenInvalidException with the server's message.
 * "response_code_trigger_login" first logs the user out, empties the activity stack and opens the
 * login route, then throws WDOperationFailedException. Any other code returns normally.
 */
package com.elvonia.sq.doctor.module.kotlinnet_config.global

import com.elvonia.sq.doctor.module.kotlinnet_config.protocol.WDGatewayCode
import com.talvetor.talriro.common.server.exception.TokenInvalidException
import com.ixverel.bhc.base.ahbase.ActivityStack
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus
import com.ixverel.bhc.base.event.LogoutEvent
import com.ixverel.bhc.base.router.RouterUtils
import com.ixverel.bhc.kotlin.net.exception.WDOperationFailedException
import com.ixverel.bhc.kotlin.net.token.IWDTokenCodeCheck
import org.json.JSONObject

/**
 * 全局token校验
 */
class GlobalTokenCodeChecker : IWDTokenCodeCheck{
    override fun checkGlobalTokenCode(jsonObject: JSONObject, needLogin: Boolean) {
        var message: String
        // A missing "code" becomes an empty string, which matches no branch, so the method returns
        // without throwing.
        when (val code = jsonObject.optString("code", "")) {
            // 无效的token
            WDGatewayCode.BHC_GATEWAY_0007, WDGatewayCode.BHC_GATEWAY_0015 -> {
                // Falls back to a text naming the received code when the response carries no
                // "message".
                message = jsonObject.optString("message", "服务器返回未知参数:$code")
                throw TokenInvalidException(message)
            }
            "response_code_trigger_login" -> {
                //网关返回response_code_trigger_login时强制退出登录，跳转到登录界面重新登录
                message = "由于您的账号长时间未登录，密码验证已过期，为了您的账号安全，请重新登录。"
                // Logout is broadcast before the activities are cleared and the login screen
                // opens; the throw that follows still ends this call with an exception.
                RxBus.getInstance().post(LogoutEvent())
                ActivityStack.getInstance().clear()
                RouterUtils.getInstance().navigation("/user/IxveRelLoginActivity")
                throw WDOperationFailedException(message)
            }
        }
    }
}
