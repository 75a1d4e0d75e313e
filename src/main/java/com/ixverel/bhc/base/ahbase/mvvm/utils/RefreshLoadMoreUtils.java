/*
 * Applies a page of fetched items to a list shown through a MultiTypeAdapter and finishes the
 * matching refresh or load-more on the refresh layout. The overloads all funnel into the
 * eight-argument method. They fill in a null holder view, a page-size end-of-data test, or an
 * insert count equal to the loaded page size. The layout's state picks the path: refreshing or
 * idle replaces the list, any other state appends to it. A holder view, when given, is switched to
 * its content, empty or fail view on the replace path only.
 */
package com.ixverel.bhc.base.ahbase.mvvm.utils;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.WySmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class RefreshLoadMoreUtils {
    /**
     * Same as the holder-view overload with no holder view, so no content, empty or fail view is
     * switched.
     */
    public static <Data> void updateData(WySmartRefreshLayout refreshLayout, MultiTypeAdapter adapter, List<Data> data, List<Data> loadData, int repHttpPageSize, boolean isSuccess) {
        updateData(null, refreshLayout, adapter, data, loadData, repHttpPageSize, isSuccess);
    }

    public static <Data> void updateData(WySmartRefreshLayout refreshLayout, MultiTypeAdapter adapter, List<Data> data, List<Data> loadData, INoMoreData checkNoMoreDataCallback, boolean isSuccess) {
        updateData(null, refreshLayout, adapter, data, loadData, checkNoMoreDataCallback, isSuccess);
    }

    public static <Data> void updateData(HolderView holderView, WySmartRefreshLayout refreshLayout, MultiTypeAdapter adapter, List<Data> data, List<Data> loadData, final int repHttpPageSize, boolean isSuccess) {
        // The end-of-data test is deferred and judges the loaded page when called; with a page
        // size of 20, a 12-item page means no more data.
        updateData(holderView, refreshLayout, adapter, data, loadData, new INoMoreData() {
            @Override
            public boolean isNoMoreData() {
                return RefreshLoadMoreUtils.isNoMoreData(loadData, repHttpPageSize);
            }
        }, isSuccess);
    }

    public static <Data> void updateData(HolderView holderView, WySmartRefreshLayout refreshLayout, MultiTypeAdapter adapter, List<Data> data, List<Data> loadData, INoMoreData checkNoMoreDataCallback, boolean isSuccess) {
        // A null page counts as zero inserted rows.
        updateData(holderView, refreshLayout, adapter, data, loadData, checkNoMoreDataCallback, isSuccess, loadData == null ? 0 : loadData.size());
    }

    public static <Data> void updateData(HolderView holderView, WySmartRefreshLayout refreshLayout, MultiTypeAdapter adapter, List<Data> data, List<Data> loadData, INoMoreData checkNoMoreDataCallback, boolean isSuccess, int insertCount) {
        // Refreshing or idle means the page replaces the list; any other state is treated as a
        // load-more that appends.
        if (refreshLayout.getState() == RefreshState.Refreshing || refreshLayout.getState() == RefreshState.None) {
            if (isSuccess) {
                if (loadData != null && !loadData.isEmpty()) {
                    if (data == null) {
                        // A missing list is replaced by a new one bound to the adapter before the
                        // page is copied in.
                        data = new ArrayList<>();
                        adapter.setItems(data);
                    } else if (!data.isEmpty()) {
                        data.clear();
                    }
                    data.addAll(loadData);
                    adapter.notifyDataSetChanged();

                    // At the end of data, load-more is also closed with no more data, so the
                    // footer stops asking for further pages.
                    if (checkNoMoreDataCallback.isNoMoreData()) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(true);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishRefresh();
                        // Clears an earlier no-more-data mark, so load-more works again after a
                        // refresh.
                        refreshLayout.setNoMoreData(false);
                    }
                    if (holderView != null) {
                        holderView.showRealContentView();
                    }
                } else {
                    // A successful but empty page leaves the current list untouched and only shows
                    // the empty view.
                    refreshLayout.finishRefresh();
                    if (holderView != null) {
                        holderView.showEmptyView();
                    }
                }

            } else {
                // The refresh is finished as failed; the fail view appears only when nothing is
                // shown, so existing rows stay visible.
                refreshLayout.finishRefresh(false);
                if (data == null || data.isEmpty()) {
                    if (holderView != null) {
                        holderView.showFailView();
                    }
                }
            }
        } else {
            if (isSuccess) {
                // The shown list must be non-null here; a null page appends nothing.
                if (loadData == null) {
                    loadData = new ArrayList<>();
                }
                data.addAll(loadData);
                int startIndex = data.size() - loadData.size();
                // With 10 items plus 5 loaded, the start index is 10, and the 5 rows are notified
                // as inserted from there. An insert count above the loaded size counts shown rows
                // just before the start that the caller merged into; those are notified as changed.
                int changedCount = insertCount - loadData.size();
                if (changedCount > 0) {
                    adapter.notifyItemRangeChanged(startIndex - changedCount, changedCount);
                }
                adapter.notifyItemRangeInserted(startIndex, loadData.size());

                if (checkNoMoreDataCallback.isNoMoreData()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            } else {
                // A failed load-more leaves the list and adapter unchanged.
                refreshLayout.finishLoadMore(false);
            }
        }
    }

    public static <Data> boolean isNoMoreData(List<Data> loadData, int repHttpPageSize) {
        // A null page or one shorter than the page size ends paging; a full page, such as 20 of
        // 20, assumes more may follow.
        return loadData == null || loadData.size() < repHttpPageSize;
    }

    /**
     * Lets callers decide end of data by their own rule instead of comparing against a page size.
     */
    public interface INoMoreData {
        boolean isNoMoreData();
    }
}
