/*
 * Applies token checks to Retrofit calls in OkHttp, both before a request goes out and on its
 * response body. Annotations on the service method, together with WDNetClient.defaultTokenCheck,
 * decide whether a WDTokenCheckInfo is built. With one, WDTokenHelp.ensureToken pre-checks the
 * token and tokenRemoteCheck inspects the JSON reply. A WDTokenLock tag on a copied request
 * carries the check stage and the token in use to any resend made through
 * WDRetrofitServiceCreator.cloneExecute, so the first pass resends at most once.
 */
package com.ixverel.bhc.kotlin.net.token

import com.ixverel.bhc.kotlin.net.WDNetClient
import com.ixverel.bhc.kotlin.net.exception.WDLoginTokenErrorException
import com.ixverel.bhc.kotlin.net.exception.WDOperationFailedException
import com.ixverel.bhc.kotlin.net.exception.WDResponseProtocolException
import com.ixverel.bhc.kotlin.net.exception.WDTokenInvalidException
import com.ixverel.bhc.kotlin.net.log.WDNetLog
import com.ixverel.bhc.kotlin.net.service.WDRetrofitServiceCreator

import java.io.IOException
import java.lang.reflect.Method

import kotlin.reflect.KClass

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Invocation

class WDTokenInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only requests created by Retrofit carry an Invocation tag; without it the request
        // proceeds untouched.
        val invocation: Method? = request.tag(Invocation::class.java)?.method()
        invocation?.let { md ->
            var wdTokenCheckInfo: WDTokenCheckInfo? = null
            // With the global flag on, every method is checked unless marked NotTokenCheck, using
            // default settings when TokenCheck is absent; with it off, only TokenCheck methods are
            // checked.
            val openGlobalCheck: Boolean = WDNetClient.defaultTokenCheck
            var newRequest: Request? = null
            var lock: WDTokenLock? = null
            //全局默认...
            if(openGlobalCheck) {
                val notTokenCheck: Annotation? = md.getAnnotation(NotTokenCheck::class.java)
                //不做本地token初始化检查
                if (notTokenCheck == null) {
                    val tokenCheck: TokenCheck? = md.getAnnotation(TokenCheck::class.java)
                    wdTokenCheckInfo = if (tokenCheck == null) {

                        WDTokenCheckInfo()
                    } else {
                        WDTokenCheckInfo(tokenCheck.needLogin, tokenCheck.tokenRefreshable, tokenCheck.tokenMark)
                    }
                }
            } else {
                //全局默认关闭...
                val tokenCheck: TokenCheck? = md.getAnnotation(TokenCheck::class.java)
                tokenCheck?.let {
                    wdTokenCheckInfo = WDTokenCheckInfo(tokenCheck.needLogin, tokenCheck.tokenRefreshable, tokenCheck.tokenMark)
                }
            }
            var tokenRefreshable = true

            //请求前token预检查
            if(wdTokenCheckInfo != null) {
                // An empty auth in the client options is treated as not logged in.
                val auth: String = WDNetClient.clientOption?.auth ?: ""
                tokenRefreshable = wdTokenCheckInfo!!.tokenRefreshable
                WDNetLog.d("请求配置了token校验处理，token本地预检==>需要登录:${wdTokenCheckInfo!!.needLogin} token刷新是否开启:${wdTokenCheckInfo!!.tokenRefreshable} token标记:${wdTokenCheckInfo!!.tokenMark} 全局auth:${if (auth.isEmpty()) "" else "***"}")
                // When refresh is off or auth is empty, no lock is made, so the remote stage later
                // cannot resend.
                if (wdTokenCheckInfo!!.needLogin && auth.isEmpty()) {
                    //need login
                    WDNetLog.d("需要登录且auth为空")
                    throw WDLoginTokenErrorException("用户未登录")
                } else if (wdTokenCheckInfo!!.tokenRefreshable && auth.isNotEmpty()) {
                    //requestlock
                    lock = request.tag(WDTokenLock::class.java)

                    // No lock means this is the first pass: a copy of the request gets a new lock
                    // tag, and only that copy is sent and kept for a resend. A resend already
                    // carries the lock, so newRequest stays null there.
                    if (lock == null) {
                        //构建
                        lock = WDTokenLock(tokenMark = wdTokenCheckInfo!!.tokenMark)
                        WDNetLog.d("复制请求增加token tag $lock")
                        newRequest = request.newBuilder().tag(WDTokenLock::class.java, lock).build()
                    }

                    // The recorded token becomes the mark the remote stage compares against. On a
                    // resend the lock is REMOTE_CHECK, so ensureToken refreshes only if the global
                    // token still equals the one the failed attempt used.
                    if (lock!!.wdTokenCheckType == WDTokenCheckType.PRE_CHECK) {
                        val token: String = WDTokenHelp.ensureToken(lock!!.wdTokenCheckType, wdTokenCheckInfo!!.tokenMark)
                        lock!!.tokenMark = token
                    } else {
                        val token: String = WDTokenHelp.ensureToken(lock!!.wdTokenCheckType, lock!!.tokenMark)
                        lock!!.tokenMark = token
                    }
                }
            }

            //获取此次接口自定义的tokenCodeCheck对象
            var tokenCodeChecker : KClass<out IWDTokenCodeCheck>? = null
            // The checker class is instantiated later through its first constructor, called with
            // no arguments.
            val codeCheck: TokenCodeCheck? = md.getAnnotation(TokenCodeCheck::class.java)
            codeCheck?.let {
                tokenCodeChecker = it.tokenCodeCheck
            }

            val response = chain.proceed(newRequest ?: request)
            if(wdTokenCheckInfo != null){
                //请求后token远端校验
                return tokenRemoteCheck(response, tokenRefreshable, lock, newRequest, tokenCodeChecker)
            } else {
                return response
            }

        } ?: let{
            //非Retrofit接口请求不处理token检查
            return chain.proceed(request)
        }
    }

    private fun tokenRemoteCheck(response: Response, tokenRefreshable: Boolean, tokenLock: WDTokenLock?, newRequest: Request?, tokenCheckClazz: KClass<out IWDTokenCodeCheck>?): Response {
        WDNetLog.d("请求配置了token校验处理，token远端校验==>token刷新是否开启:${tokenRefreshable}")
        //远程token是否需要校验校验要根据新请求的信息来重新校验并且使用不同的token锁
        val body: String = response.body()?.string() ?: "响应信息无法获取"
        // string() consumes the body, so the text is wrapped in a new body; returning the original
        // response would hand on an already-read stream.
        val newResponse = response.newBuilder()
            .body(ResponseBody.create(response.body()?.contentType(), body))
            .build()
        if (!response.isSuccessful) throw WDResponseProtocolException(
            response.code().toString(),
            body
        )
        // Read before the lock is switched below, so it tells whether this is the first response
        // handled under this lock.
        val wasPreCheck = tokenLock?.wdTokenCheckType == WDTokenCheckType.PRE_CHECK
        try {
            val bodyJSON = JSONObject(body)
            // The lock is switched to REMOTE_CHECK, so a later pass refreshes by token comparison.
            tokenLock?.wdTokenCheckType = WDTokenCheckType.REMOTE_CHECK
            // A custom checker is always told preCheck is false.
            if (tokenCheckClazz == null) {
                // preCheck is true only if the lock was still PRE_CHECK with a token recorded.
                val preCheck = tokenRefreshable && tokenLock != null && wasPreCheck && tokenLock.tokenMark.isNotEmpty()
                //全局检测...
                WDTokenCodeCheckDelegate.INSTANCE.checkGlobalTokenCode(bodyJSON, preCheck)
            } else {
                //自定义...
                tokenCheckClazz!!.constructors.first().call().checkGlobalTokenCode(bodyJSON, false)
            }
        } catch (tokenE: WDTokenInvalidException) {
            // No resend without refresh enabled, a lock and a recorded token. Only the pass
            // holding newRequest resends, and only once after the pre-check; otherwise the
            // buffered response is returned.
            if (!tokenRefreshable || tokenLock == null || tokenLock.tokenMark.isNullOrEmpty() || (!wasPreCheck && newRequest != null)) {
                //tokenMark为空说明上面并没有执行设置则不需要重复请求
                throw WDOperationFailedException(tokenE)
            }
            WDNetLog.d("重新请求，url:${newRequest?.url()} tag:${tokenLock.wdTokenCheckType}")
            // A null newRequest means this pass came from a request that already carried a lock,
            // so nothing is resent here and the buffered response goes back for the outer pass to
            // judge.
            if (newRequest != null) {
                // Example: an invalid first reply with wasPreCheck true resends once; in that call
                // the lock is already REMOTE_CHECK and newRequest is set, so a second invalid
                // reply throws WDOperationFailedException.
                return tokenRemoteCheck(
                    WDRetrofitServiceCreator.cloneExecute(newRequest),
                    tokenRefreshable,
                    tokenLock,
                    newRequest,
                    tokenCheckClazz
                )
            }
        } catch (opE: WDOperationFailedException) {
            // Rethrown here so the general Exception catch below does not turn it into a protocol
            // exception.
            throw opE
        } catch (jsonE: Exception) {
            throw WDResponseProtocolException(response.code().toString(), body)
        }
        return newResponse
    }
}
