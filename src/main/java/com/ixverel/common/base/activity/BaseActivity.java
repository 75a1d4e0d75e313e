package com.ixverel.common.base.activity;

import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.module.UrlManager;

/**
 * The common module's data-bound page: the base module's BaseBindingActivity (layout from
 * getLayoutId, then initData, initListener, initViews), with the server address of an interface.
 */
public abstract class BaseActivity<Binding extends ViewDataBinding> extends BaseBindingActivity<Binding> {

    /**
     * 接口地址：the configured server address in front of the interface path.
     */
    public String getGeneralUrl(String func) {
        return UrlManager.getGeneralUrl(func);
    }
}
