package com.ixverel.bhc.health.bean

/**
 * 体检内容
 */
data class Form(
    //检测项集合
    var items: List<Item>,
    //检测项名称
    var sectionTitle: String
)
