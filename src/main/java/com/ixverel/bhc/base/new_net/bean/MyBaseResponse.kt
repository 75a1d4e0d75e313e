/*
 * Generic response envelope: code, message, an optional data payload, and per-field violation
 * items.
 */
package com.ixverel.bhc.base.new_net.bean

data class MyBaseResponse<T>(
    val code: String,
    val message: String,
    val data: T?,
    val violationItems: List<ViolationItem>
) {
    data class ViolationItem(
        val field: String = "",
        val message: String = ""
    )
}
