package com.ixverel.bhc.health.bean

/**
 * 体检基础信息
 */
data class Basic(
    //体检日期
    var date: String = "",
    //体检医生
    val doctorName: String,
    //被体检人姓名
    val name: String
)
