/*
 * Extends the shared paged list response with two 0/1 integer flags. Page numbers, sizes, totals
 * and the results list pass straight to the parent constructor.
 */
package com.ixverel.bhc.health.bean

import com.ixverel.bhc.base.new_net.bean.BaseListResponse

class ExaminationListBean(
    var isExistIdcard: Int, //是否存在身份证 0 不存在 1 存在
    var isShowServiceStatus: Int, //操作按钮 0 不展示 1 展示

    pageNumber: Int,
    pageSize: Int,
    totalPages: Int,
    totalCount: Int,
    results: MutableList<ExaminationListVo>
) : BaseListResponse<ExaminationListVo>(pageNumber, pageSize, totalPages, totalCount, results)
