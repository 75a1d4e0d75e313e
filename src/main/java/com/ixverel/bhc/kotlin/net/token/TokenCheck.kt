package com.ixverel.bhc.kotlin.net.token

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * description: 权限校验的注解
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class TokenCheck(
    val needLogin: Boolean = false,//是否需要登录才能走下去
    val tokenMark: String = "",//当有多个账号体系的时候，同一个接口有不同的账号的时候，需要配置，否则只按照true和false来
    val tokenRefreshable: Boolean = true)//当判断url的时候是否要刷新权限
