/*
 * Immutable bounds kept as strings plus an integer precision, held by every Item.
 */
package com.ixverel.bhc.health.bean

data class Range(
    val lower: String,
    val precision: Int,
    val upper: String
)
