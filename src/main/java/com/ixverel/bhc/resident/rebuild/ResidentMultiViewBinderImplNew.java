/*
 * Lists the view binders, the resident item row and the list header, that the multi-view adapter
 * may use to render rows.
 */
package com.ixverel.bhc.resident.rebuild;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.IMultiViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;

public class ResidentMultiViewBinderImplNew implements IMultiViewBinder {
    @Override
    public Class<? extends BaseViewBinder>[] getViewBinderClasses() {
        return new Class[]{ResidentViewBinderNew.class,ResidentHeadViewBinder.class};
    }
}
