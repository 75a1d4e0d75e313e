/*
 * Forwards log calls at five levels to whatever INetLog is assigned to iLog, and drops every call
 * while iLog is null. Overloads without a tag use "WNetLog", and overloads without a throwable
 * pass null.
 */
package com.ixverel.bhc.kotlin.net.log

/**
 * Log接入类
 */
object WDNetLog {
    private val TAG = "WNetLog"
    /**
     * Assign an implementation to turn output on; as a plain var it can be replaced or cleared at
     * any time, and each call uses its current value.
     */
    var iLog: INetLog? = null

    fun v(msg: String) {
        iLog?.v(TAG, msg, null)
    }

    fun v(tag: String, msg: String) {
        iLog?.v(tag, msg, null)
    }

    fun v(tag: String, msg: String, tr: Throwable?) {
        iLog?.v(tag, msg, tr)
    }

    fun i(msg: String) {
        iLog?.i(TAG, msg, null)
    }

    fun i(tag: String, msg: String) {
        iLog?.i(tag, msg, null)
    }

    fun i(tag: String, msg: String, tr: Throwable?) {
        iLog?.i(tag, msg, tr)
    }


    fun d(msg: String) {
        iLog?.d(TAG, msg, null)
    }

    fun d(tag: String, msg: String) {
        iLog?.d(tag, msg, null)
    }

    fun d(tag: String, msg: String, tr: Throwable?) {
        iLog?.d(tag, msg, tr)
    }

    fun w(msg: String) {
        iLog?.w(TAG, msg, null)
    }

    fun w(tag: String, msg: String) {
        iLog?.w(tag, msg, null)
    }

    fun w(tag: String, msg: String, tr: Throwable?) {
        iLog?.w(tag, msg, tr)
    }

    fun e(msg: String) {
        iLog?.e(TAG, msg, null)
    }

    fun e(tag: String, msg: String) {
        iLog?.e(tag, msg, null)
    }

    fun e(tag: String, msg: String, tr: Throwable?) {
        iLog?.e(tag, msg, tr)
    }

}
