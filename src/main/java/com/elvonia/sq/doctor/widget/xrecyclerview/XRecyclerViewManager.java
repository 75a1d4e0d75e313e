package com.elvonia.sq.doctor.widget.xrecyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.xrecyclerview.ItemDecoration.DividerDecoration;

/**
 * XRecyclerView 的初始化与加载结束
 */
public class XRecyclerViewManager {

    /** A vertical list, with a line between rows when hasDivider is true. */
    public static void initLinearLayoutManager(Context context, XRecyclerView recyclerView, boolean hasDivider) {
        initLinearLayoutManager(context, recyclerView, hasDivider, false, false);
    }

    /** reverseLayout and stackFromEnd as in LinearLayoutManager (a chat stacks from the end). */
    public static void initLinearLayoutManager(Context context, XRecyclerView recyclerView, boolean hasDivider,
                                               boolean reverseLayout, boolean stackFromEnd) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, reverseLayout);
        layoutManager.setStackFromEnd(stackFromEnd);
        recyclerView.setLayoutManager(layoutManager);
        if (hasDivider) {
            recyclerView.addItemDecoration(new DividerDecoration(context, R.drawable.common_horizontal_divider));
        }
    }

    /** Ends a refresh and a load-more; noMore stops further pages until the next refresh. */
    public static void loadFinish(XRecyclerView recyclerView, boolean noMore) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setNoMore(noMore);
    }
}
