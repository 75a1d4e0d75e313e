package com.ixverel.bhc.health.bean

/**
 * Each field holds a list of Item for the measurement named beside it.
 */
data class Elements(
    var A11050101: List<Item>, //收缩压
    var A11050102: List<Item>, //舒张压
    var A11050201: List<Item>, //身高
    var A11050301: List<Item>, //体重
    var A11060101: List<Item> //体质指数
)
