/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshKernel (not served by any registry): what a header
 * gets in onInitialized to reach its layout.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
