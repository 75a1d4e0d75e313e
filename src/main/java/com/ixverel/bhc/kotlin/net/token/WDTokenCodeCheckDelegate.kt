/*
 * Singleton that forwards response bodies to the IWDTokenCodeCheck hook registered through init.
 * The hook lives in the companion, so every user shares it. Until init runs, both methods do
 * nothing. checkGlobalTokenCode turns a WDTokenInvalidException from the hook into either a
 * rethrow or a WDOperationFailedException, according to needRetry. triggerLogin hands the hook a
 * built-in body with its flag set to true.
 */
package com.ixverel.bhc.kotlin.net.token

import com.ixverel.bhc.kotlin.net.exception.WDOperationFailedException
import com.ixverel.bhc.kotlin.net.exception.WDTokenInvalidException
import com.ixverel.bhc.kotlin.net.log.WDNetLog
import java.io.IOException
import org.json.JSONObject

class WDTokenCodeCheckDelegate private constructor(){

    @Throws(IOException::class)
    fun checkGlobalTokenCode(jsonObject: JSONObject, needRetry :Boolean){
        try {
            // The hook always gets false here, whatever needRetry is; exceptions other than
            // WDTokenInvalidException propagate unchanged.
            mTokenCodeCheck?.checkGlobalTokenCode(jsonObject, false)
        } catch (e: WDTokenInvalidException){

            WDNetLog.d("checkGlobalCode TokenInvalidException $e needRetry:$needRetry")
            // Rethrowing the original exception lets the caller retry; otherwise it is wrapped so
            // the failure is final.
            if (needRetry) {

                WDNetLog.d("checkGlobalCode 需要重试，抛出TokenInvalidException异常")

                throw e
            } else {
                WDNetLog.d("checkGlobalCode 不需要重试，抛出OperationFailedException异常")

                throw WDOperationFailedException(e)
            }
        }
    }

    fun triggerLogin(){
        WDNetLog.d("trigger login!!!")
        try {

            // Any exception from building this body or from the hook is caught and dropped, so
            // triggerLogin never throws.
            val jobj = JSONObject("{\n" +
                    "    \"code\":response_code_trigger_login,\n" +
                    "    \"message\":\"由于您的账号长时间未登录，密码验证已过期，为了您的账号安全，请重新登录。\"\n" +
                    "}")
            mTokenCodeCheck?.checkGlobalTokenCode(jobj,true)
        } catch (e: Exception){


        }
    }

    companion object{
        private var mTokenCodeCheck: IWDTokenCodeCheck? = null


        /**
         * A later call replaces the hook for all users.
         */
        fun init(tokenCodeCheck: IWDTokenCodeCheck){
            mTokenCodeCheck = tokenCodeCheck
        }

        /**
         * Built on first access, with synchronized initialisation, so concurrent first calls share
         * one instance.
         */
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WDTokenCodeCheckDelegate()
        }
    }
}
