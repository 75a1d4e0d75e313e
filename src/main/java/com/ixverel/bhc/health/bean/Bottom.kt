/*
 * Pairs a section title with a display string; both are read-only.
 */
package com.ixverel.bhc.health.bean

data class Bottom(
    //体检表编号
    val sectionTitle: String,
    val show: String
)
