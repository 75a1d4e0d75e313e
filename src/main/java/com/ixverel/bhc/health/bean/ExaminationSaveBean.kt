/*
 * Combines an id, a mutable list of SaveForm entries and one SaveBasic.
 */
package com.ixverel.bhc.health.bean

class ExaminationSaveBean(
    var id: String,
    var form: MutableList<SaveForm>,
    var basic: SaveBasic
)
