package com.ixverel.bhc.base.ahbase.mvvm.base.adapter;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;

/**
 * 描述: adapter适配器内绑定ViewBinder
 */
public interface IMultiViewBinder {

    /**
     * 获取多类型数据使用的 ViewBinder 的 Class 的数组
     *
     * 必须是所有需要使用的ViewBinder,否则无法绑定该ViewBinder
     *
     * @return BaseViewBinder 的 Class 数组
     */
    Class<? extends BaseViewBinder>[] getViewBinderClasses();

}
