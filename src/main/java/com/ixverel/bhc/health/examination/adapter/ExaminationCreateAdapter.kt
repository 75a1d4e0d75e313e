/*
 * Multi-type list for the create-examination screen. Each item's class picks its binder: Basic
 * uses the header, Form uses a group, Bottom uses the footer.
 */
package com.ixverel.bhc.health.examination.adapter

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseMultiAdapter
import com.ixverel.bhc.health.bean.Basic
import com.ixverel.bhc.health.bean.Bottom
import com.ixverel.bhc.health.bean.Form

/**
 * 体检创建适配器
 **/
class ExaminationCreateAdapter(items: MutableList<*>) :
    BaseMultiAdapter<ExaminationMultiViewBinderImplNew>(items) {
    override fun isCustomRegisterViewBinder(): Boolean {
        return true
    }

    /**
     * No binder is registered here for items of any other class.
     */
    override fun onCustomRegisterViewBinder() {
        register(Basic::class.java, ExaminationCreateHeadViewBinder())
        register(Form::class.java, ExaminationCreateGroupViewBinder())
        register(Bottom::class.java, ExaminationCreateBottomViewBinder())
    }
}
