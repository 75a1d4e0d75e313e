package com.ixverel.bhc.base.new_net.bean

/**
 * 分页列表的返回内容: the page asked for and what the whole list holds, with this page's results.
 */
open class BaseListResponse<T>(
    var pageNumber: Int,
    var pageSize: Int,
    var totalPages: Int,
    var totalCount: Int,
    var results: MutableList<T>
)
