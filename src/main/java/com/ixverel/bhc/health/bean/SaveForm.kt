/*
 * Mutable record of a code, a value and selected ints, the same three fields an Item carries.
 */
package com.ixverel.bhc.health.bean

data class SaveForm(
    var code: String,
    var value: String,
    var selected: List<Int>
)
