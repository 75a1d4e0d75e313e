/*
 * Holds one page of the to-do inspection list that getUnProcessData returns: paging counters, the
 * page's results, and a referenceRanges value left untyped as Any.
 */
package com.elvonia.sq.doctor.bean

data class UnProcessDataBean(
    val pageNumber: Int,
    val pageSize: Int,
    val referenceRanges: Any,
    val results: List<Result>,
    val totalCount: Int,
    val totalPages: Int
){
    /**
     * One entry of the page; its tags arrive both as plain code strings and as code/title pairs.
     */
    data class Result(
        val age: Int,
        val gender: Int,
        val idCard: String,
        val inspectResultInfo: String,
        val inspectTime: String,
        val inspectType: Int,
        val itemId: String,
        val mobile: String,
        val name: String,
        val tagCodeList: List<String>,
        val tagInfoList: List<TagInfo>
    )

    data class TagInfo(
        val code: String,
        val title: String
    )
}
