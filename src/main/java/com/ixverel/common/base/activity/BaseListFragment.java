package com.ixverel.common.base.activity;

import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.base.module.UrlManager;

/**
 * The common module's list fragment: the base module's BaseBindingListFragment, with its adapter
 * in mAdapter for the fragment's hooks.
 */
public abstract class BaseListFragment<Binding extends ViewDataBinding, Adapter extends BaseAdapter>
        extends BaseBindingListFragment<Binding, Adapter> {

    protected Adapter mAdapter;

    @Override
    protected void init() {
        super.init();
        mAdapter = getAdapter();
    }

    public String getGeneralUrl(String func) {
        return UrlManager.getGeneralUrl(func);
    }
}
