/*
 * Contract shared by the list base classes and their delegates: data updates, paging checks, and
 * adapter and holder-view access, plus three settings the hosting screen supplies. It extends the
 * refresh and load-more listeners so one implementer can receive those callbacks and apply their
 * results.
 */
package com.ixverel.bhc.base.ahbase.mvvm.base.activity;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.WySmartRefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RefreshLoadMoreUtils;

import java.util.List;

public interface IBindingListApi<Adapter extends BaseAdapter> extends WySmartRefreshLayout.OnWyLoadMoreListener,
        WySmartRefreshLayout.OnWyRefreshListener {

    void initHolderView();

    void updateData(List data, boolean refresh);

    void updateData(List data, boolean refresh, RefreshLoadMoreUtils.INoMoreData noMoreData);

    boolean isNoMoreData(int pageSize, List<?> datas);

    /**
     * 必要时触发重新刷新
     */
    void resetPageNum();

    Adapter getAdapter();

    ListHolderView getListHolderView();

    /**
     * 自定义分页大小,如果小于等于0,则使用默认分页size
     */
    int getCustomPageSize();

    boolean isDisableRefresh();

    /**
     * 是否禁用掉加载显示
     */
    boolean isDisableLoadMore();
}
