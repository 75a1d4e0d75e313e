/*
 * Mutable form entry with its value, selected ints, Option choices and a Range; each Option can
 * hold further Items, so entries nest.
 */
package com.ixverel.bhc.health.bean

data class Item(
    var code: String,
    var valueType: Int,
    var displayType: Int,
    var name: String,
    var value: String,
    var selected: MutableList<Int>,
    var options: List<Option>,
    var range: Range
)
