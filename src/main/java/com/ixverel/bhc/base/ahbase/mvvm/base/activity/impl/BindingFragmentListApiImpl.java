/*
 * Subclass of BindingListApiImpl that adds nothing. Its constructor forwards the page to the
 * parent, where the page type picks how the ListHolderView is found.
 */
package com.ixverel.bhc.base.ahbase.mvvm.base.activity.impl;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.IBindingListApi;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

/**
 * Fragment中嵌套的列表代理对象
 *
 * @param <Adapter> 自定义的RecyclerView适配器
 */
public class BindingFragmentListApiImpl<Adapter extends BaseAdapter> extends BindingListApiImpl<Adapter> {

    public BindingFragmentListApiImpl(IBindingListApi iBindingListApi) {
        super(iBindingListApi);
    }

}
