/*
 * Bundles basic details, bottom data, form sections and element lists into one record.
 */
package com.ixverel.bhc.health.bean

data class ExaminationInfoBean(
    var basic: Basic,
    var bottom: Bottom,
    var form: List<Form>,
    var elements: Elements
)
