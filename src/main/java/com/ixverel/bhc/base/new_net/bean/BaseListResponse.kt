package com.ixverel.bhc.base.new_net.bean

/**
 * One page of a list answer of the new net client: where the page stands and its results.
 */
open class BaseListResponse<T>(
    var pageNumber: Int,
    var pageSize: Int,
    var totalPages: Int,
    var totalCount: Int,
    var results: MutableList<T>
)
