/*
 * Applies a page of fetched residents to a SmartRefreshLayout list, its MultiTypeAdapter and an
 * optional HolderView. The layout's current state picks the path: during a load-more the page is
 * appended and the footer finished, otherwise the list is rebuilt as a pull-to-refresh result and
 * the header finished. listener decides whether the layout is marked as having no more data. When
 * isRefresh is false, both paths finish the gesture as failed and leave displayList unchanged.
 */
package com.ixverel.bhc.resident;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.WySmartRefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RefreshLoadMoreUtils;
import com.ixverel.bhc.resident.bean.Resident;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class ResidentRefreshUtils {

    public static void updateData(
            HolderView holderView,
            WySmartRefreshLayout smartRefreshLayout,
            MultiTypeAdapter multiTypeAdapter,
            List<Resident> displayList, List<Resident> returnList,
            RefreshLoadMoreUtils.INoMoreData listener,
            boolean isRefresh, boolean isAutoLoadMore) {
        // Any state other than Refreshing or None is treated as a load-more in progress.
        if (smartRefreshLayout.getState() != RefreshState.Refreshing && smartRefreshLayout.getState() != RefreshState.None) {
            if (isRefresh) {
                displayList.addAll(returnList);
                int startIndex = displayList.size() - returnList.size();
                // The notified range begins at startIndex. For 20 it covers 10 inserted rows from 20.
                multiTypeAdapter.notifyItemRangeInserted(startIndex, returnList.size());

                //是否刷新是否完成
                if (listener.isNoMoreData()) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
            } else {
                // Passing false finishes the footer as unsuccessful, and no rows are added.
                smartRefreshLayout.finishLoadMore(false);
            }
        } else {
            if (isRefresh) {//刷新
                if (returnList != null && !returnList.isEmpty()) {
                    if (displayList == null) {
                        displayList = new ArrayList<>();
                    } else if (!displayList.isEmpty()) {
                        displayList.clear();
                    }

                    // The placeholder shifts every returned resident down one position, so with 10
                    // returned rows the list holds 11 items.
                    if (isAutoLoadMore) {//将添加居民的view放到列表首位
                        displayList.add(new Resident(true));
                    }

                    displayList.addAll(returnList);
                    // A full notifyDataSetChanged is used because the previous rows were cleared
                    // rather than appended to.
                    multiTypeAdapter.notifyDataSetChanged();

                    //是否要执行加载更多来刷新数据
                    if (listener.isNoMoreData()) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.setNoMoreData(true);

                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.setNoMoreData(false);
                    }

                    if (holderView != null) {
                        holderView.showRealContentView();
                    }
                } else {
                    // An empty or null page ends the refresh and shows the empty view, while
                    // displayList keeps its previous rows.
                    smartRefreshLayout.finishRefresh();
                    if (holderView != null) {
                        holderView.showEmptyView();
                    }
                }
            } else {
                smartRefreshLayout.finishRefresh(false);
                // The fail view is shown only when nothing is displayed yet; an existing list
                // stays visible after a failed refresh.
                if (displayList == null || displayList.isEmpty()) {
                    if (holderView != null) {
                        holderView.showFailView();
                    }
                }
            }
        }
    }
}
