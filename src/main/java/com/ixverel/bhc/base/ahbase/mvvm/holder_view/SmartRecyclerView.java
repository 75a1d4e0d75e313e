/*
 * Builds, in code, a WySmartRefreshLayout holding a vertical RecyclerView, with the app's classic
 * header as its refresh header. The getters expose all three parts for a page to set up its
 * adapter and refresh handling. There is only the four-argument constructor, so this view cannot
 * be inflated from XML by LayoutInflater, which calls the (Context, AttributeSet) constructor.
 */
package com.ixverel.bhc.base.ahbase.mvvm.holder_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixverel.bhc.base.ahwidget.IxveRelClassicsHeader;

/**
 * A RecyclerView in a WySmartRefreshLayout with the app's refresh header. Unless the page draws
 * its own item decoration, the list gets a plain divider.
 */
public class SmartRecyclerView extends FrameLayout {
    private final WySmartRefreshLayout mRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final IxveRelClassicsHeader mHeader;

    /**
     * Passing true for isCustomItemDecoration skips the default divider, so a page's own
     * decoration is not drawn on top of a second line.
     */
    public SmartRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, boolean isCustomItemDecoration) {
        super(context, attrs, defStyleAttr);
        mRefreshLayout = new WySmartRefreshLayout(context);
        mHeader = new IxveRelClassicsHeader(context);
        mRefreshLayout.setRefreshHeader(mHeader);
        mRecyclerView = new RecyclerView(context);
        // A vertical LinearLayoutManager by default; a page can replace it through
        // getRecyclerView.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        if (!isCustomItemDecoration) {
            mRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        }
        // The RecyclerView is the refresh layout's content, and the refresh layout is the only
        // child of this frame; both fill their parent.
        mRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public WySmartRefreshLayout getWySmartRefreshLayout() {
        return mRefreshLayout;
    }

    public IxveRelClassicsHeader getIxveRelClassicsHeader() {
        return mHeader;
    }

    /**
     * Passes the listener on and returns the refresh layout, so calls on it can be chained.
     */
    public WySmartRefreshLayout setOnWyRefreshListener(WySmartRefreshLayout.OnWyRefreshListener listener) {
        return mRefreshLayout.setOnWyRefreshListener(listener);
    }

    public WySmartRefreshLayout setOnWyLoadMoreListener(WySmartRefreshLayout.OnWyLoadMoreListener listener) {
        return mRefreshLayout.setOnWyLoadMoreListener(listener);
    }
}
