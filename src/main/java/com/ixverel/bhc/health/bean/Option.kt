/*
 * Choice inside an Item with an int value, a label, a selection flag and its own child Items.
 */
package com.ixverel.bhc.health.bean

data class Option(
    var value: Int,
    var label: String,
    var isOnly: Int,
    var nodes: List<Item>,
    var isSelect: Boolean
)
