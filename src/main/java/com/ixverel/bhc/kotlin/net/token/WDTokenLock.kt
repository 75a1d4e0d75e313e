package com.ixverel.bhc.kotlin.net.token

/**
 * 为什么需要这个BO呢
 * 他是为了记录tag对token的执行情况
 * 第一次请求前如果token是不需要进行刷新处理tokenMark待定
 * 但是请求之后如果锁状态是PRE_CHECK则无论是否需要重新登录刷新tokenMark都必须要设置远端检测
 * [wdTokenCheckType]发生变化的话就可以判断是远端刷新token确认tokenMark如果失败则不再重新刷新token
 * [tokenMark]并且在请求的时候字段会重新刷新为最新的token否则如果该字段不为空则可能会出现重复请求(需要刷新token但是只需要刷新一次的场景)
 * 如果出现这种情况就直接抛错就好  不用不断去重复登录
 */

data class WDTokenLock(var wdTokenCheckType: WDTokenCheckType = WDTokenCheckType.PRE_CHECK, var tokenMark: String = "")
