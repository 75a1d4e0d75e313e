/*
 * Names the three binder classes that the multi-type examination list uses: the header, a form
 * section and the bottom row.
 */
package com.ixverel.bhc.health.examination.adapter

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.IMultiViewBinder
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder

class ExaminationMultiViewBinderImplNew : IMultiViewBinder {

    override fun getViewBinderClasses(): Array<Class<out BaseViewBinder<*, *, *>>> {
        return arrayOf(
            ExaminationCreateHeadViewBinder::class.java,
            ExaminationCreateGroupViewBinder::class.java,
            ExaminationCreateBottomViewBinder::class.java
        )
    }

}
