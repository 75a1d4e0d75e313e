/*
 * Declares setters for load-more and refresh listeners that return the WySmartRefreshLayout, so
 * the calls can be chained.
 */
package com.ixverel.bhc.base.ahbase.mvvm.holder_view;

public interface IWySmartRefreshLayout {
    public WySmartRefreshLayout setOnWyLoadMoreListener(WySmartRefreshLayout.OnWyLoadMoreListener listener);
    public WySmartRefreshLayout setOnWyRefreshListener(WySmartRefreshLayout.OnWyRefreshListener listener);
}
