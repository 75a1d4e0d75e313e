/*
 * Wraps the library's refresh and load-more callbacks so that listeners receive page numbers, and
 * moves a page counter as loads finish. A refresh always reports page 1. A successful
 * finishRefresh sets the counter to 2. Each successful finishLoadMore, while the layout is still
 * in the Loading state, adds one, so the next load-more asks for the page after the last one that
 * loaded. The counter moves only if callers report each request's result through finishRefresh or
 * finishLoadMore.
 */
package com.ixverel.bhc.base.ahbase.mvvm.holder_view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Refresh layout that keeps the page number of a paged list: a refresh asks for the first page,
 * a load-more for the page after the last one that loaded, and the page moves on when a load
 * finishes with success.
 */
public class WySmartRefreshLayout extends SmartRefreshLayout implements IWySmartRefreshLayout {
    private static final int FIRST_NUM = 1;
    private static final int DEFAULT_PAGE_SIZE = 20;

    /**
     * The next page a load-more will request. It starts at 1, so a load-more before any successful
     * refresh asks for page 1.
     */
    private int mPageNum = FIRST_NUM;
    private int mPageSize = DEFAULT_PAGE_SIZE;
    private OnWyRefreshListener mOnWyRefreshListener;
    private OnWyLoadMoreListener mOnWyLoadMoreListener;

    public WySmartRefreshLayout(Context context) {
        this(context, null);
    }

    public WySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(refreshLayout -> {
            if (mOnWyRefreshListener != null) {
                mOnWyRefreshListener.onRefresh(refreshLayout, getFirstNum());
            }
        });
        // Load-more passes the counter as it stands. The counter moves only in finishLoadMore, so
        // a failed load leaves it unchanged and the next attempt asks for the same page again.
        setOnLoadMoreListener(refreshLayout -> {
            if (mOnWyLoadMoreListener != null) {
                mOnWyLoadMoreListener.onLoadMore(refreshLayout, mPageNum, mPageSize);
            }
        });
    }

    @Override
    public WySmartRefreshLayout setOnWyLoadMoreListener(OnWyLoadMoreListener listener) {
        mOnWyLoadMoreListener = listener;
        return this;
    }

    @Override
    public WySmartRefreshLayout setOnWyRefreshListener(OnWyRefreshListener listener) {
        mOnWyRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (success) {
            // Example: after a refresh that loaded page 1, the counter becomes 2, whatever page
            // had been reached before.
            mPageNum = getFirstNum() + 1;
        }
        return super.finishRefresh(success);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // The state check stops a success reported outside an active load-more from moving the
        // counter on a page.
        if (success && getState() == RefreshState.Loading) {
            mPageNum++;
        }
        return super.finishLoadMore(success);
    }

    public int getFirstNum() {
        return FIRST_NUM;
    }

    public int getPageNum() {
        return mPageNum;
    }

    public void setPageNum(int pageNum) {
        // Lets a caller put the counter on any page, for example after restoring a list, so that
        // the next load-more asks for that page.
        mPageNum = pageNum;
    }

    public void resetPageNum() {
        mPageNum = getFirstNum();
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public interface OnWyRefreshListener {
        void onRefresh(RefreshLayout refreshLayout, int firstNum);
    }

    public interface OnWyLoadMoreListener {
        void onLoadMore(RefreshLayout refreshLayout, int pageNum, int pageSize);
    }
}
