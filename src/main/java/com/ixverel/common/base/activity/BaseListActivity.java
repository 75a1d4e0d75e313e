package com.ixverel.common.base.activity;

import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.base.module.UrlManager;

/**
 * The common module's list page: the base module's BaseBindingListActivity (the Adapter of the
 * second type argument is built on a new list and set on the holder view's list, paging through
 * refresh and load more), with that adapter in mAdapter for the page's hooks.
 */
public abstract class BaseListActivity<Binding extends ViewDataBinding, Adapter extends BaseAdapter>
        extends BaseBindingListActivity<Binding, Adapter> {

    protected Adapter mAdapter;

    @Override
    protected void init() {
        super.init();
        // init() runs before initData, initListener and initViews, so the hooks find the adapter.
        mAdapter = getAdapter();
    }

    public String getGeneralUrl(String func) {
        return UrlManager.getGeneralUrl(func);
    }
}
