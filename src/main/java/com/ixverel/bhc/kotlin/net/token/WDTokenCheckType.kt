/*
 * Two token check kinds: one before the request and one after the response.
 */
package com.ixverel.bhc.kotlin.net.token

enum class WDTokenCheckType{

    //前置校验
    PRE_CHECK,

    //后置校验
    REMOTE_CHECK
}
