/*
 * Three setup hooks that the binding base classes call as initData, initListener, then initViews.
 */
package com.ixverel.bhc.base.ahbase.mvvm.base;

public interface IViewHelper {
    void initViews();

    void initListener();

    void initData();
}
