/*
 * Logging contract with one method per level, each taking a tag, a message and an optional
 * throwable.
 */
package com.ixverel.bhc.kotlin.net.log

/**
 * 网络Log接口
 */
interface INetLog {
    fun v(tag: String, msg: String, tr: Throwable?)

    fun i(tag: String, msg: String, tr: Throwable?)

    fun d(tag: String, msg: String, tr: Throwable?)

    fun w(tag: String, msg: String, tr: Throwable?)

    fun e(tag: String, msg: String, tr: Throwable?)
}
