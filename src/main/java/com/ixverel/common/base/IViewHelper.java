/*
 * Declares three setup hooks: one for views, one for data and one for listeners.
 */
package com.ixverel.common.base;

public interface IViewHelper {

    void initViews();

    void initData();

    void initListener();
}
