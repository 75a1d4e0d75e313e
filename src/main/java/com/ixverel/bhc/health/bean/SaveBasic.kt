/*
 * Mutable holder of one date string, which defaults to empty so it can be built without arguments.
 */
package com.ixverel.bhc.health.bean

data class SaveBasic(
    var date: String = ""
)
