/*
 * Subclass of BindingListApiImpl that adds no behaviour. Its constructor passes the page straight
 * to the parent constructor, which rejects any page that is neither a BaseBindingActivity nor a
 * BaseBindingFragment.
 */
package com.ixverel.bhc.base.ahbase.mvvm.base.activity.impl;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.IBindingListApi;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

/**
 * Activity中嵌套的列表代理对象
 *
 * @param <Adapter> 自定义的RecyclerView适配器
 */
public class BindingActivityListApiImpl<Adapter extends BaseAdapter> extends BindingListApiImpl<Adapter> {

    public BindingActivityListApiImpl(IBindingListApi iBindingListApi) {
        super(iBindingListApi);
    }

}
