/*
 * Runtime-retained function annotation naming an IWDTokenCodeCheck implementation class, so code
 * can find that class by reflection on the annotated method.
 */
package com.ixverel.bhc.kotlin.net.token

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target
import kotlin.reflect.KClass

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class TokenCodeCheck(val tokenCodeCheck: KClass<out IWDTokenCodeCheck>)
