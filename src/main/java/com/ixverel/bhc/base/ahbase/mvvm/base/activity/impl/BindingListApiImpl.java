/*
 * Delegate that wires up a page's RecyclerView list. The constructor finds the ListHolderView on
 * the page. initHolderView then builds the adapter by reflection and sets up refresh, load-more
 * and the page size, and updateData hands new results to RefreshLoadMoreUtils. The disable flags,
 * the custom page size and the refresh and load-more callbacks are all read from or forwarded to
 * the page, so the page supplies the behaviour while this class holds the adapter and the holder
 * view. initHolderView must run before updateData or getAdapter, because mAdapter stays null until
 * then and updateData reads the adapter installed on the RecyclerView.
 */
package com.ixverel.bhc.base.ahbase.mvvm.base.activity.impl;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.IBindingListApi;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.WySmartRefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RefreshLoadMoreUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述: holderView接口代理类(一般用于Activity或者Fragment)
 */
public class BindingListApiImpl<Adapter extends BaseAdapter> implements IBindingListApi<Adapter> {

    /**
     * 默认分页大小(默认20)
     * 即如果刷新或者加载更多的时候如果返回的数据条数小于此值,则认为没有更多数据
     * 如果默认值不合适,请重写{@link #getCustomPageSize()}修改默认值,必须大于0,否则不生效
     */
    private int defaultPageSize = 20;

    /**
     * Set once in the constructor. It can be null when the page's holder view is not a
     * ListHolderView and no view in the root layout has the holder-view id, because findViewById
     * returns null for a missing id.
     */
    private ListHolderView mListHolderView;


    /**
     * 嵌套RecyclerView的页面,如Activity或Fragment
     */
    private IBindingListApi mIBindingListApi;

    /**
     * Built in initHolderView; getAdapter returns null before that call.
     */
    private Adapter mAdapter;

    public BindingListApiImpl(IBindingListApi iBindingListApi) {
        this.mIBindingListApi = iBindingListApi;

        /*
         * 获取ListHolderView
         *
         * 先判断传入的类是Activity还是Fragment
         */
        if (mIBindingListApi instanceof BaseBindingActivity) {
            BaseBindingActivity activity = (BaseBindingActivity) mIBindingListApi;
            /*
             * 再判断传入的Activity中的holderView是否是ListHolderView
             *
             * 如果是ListHolderView那么直接转化即可
             *
             * 否则从BaseBinding的Root布局中获取
             */
            if (activity.mHolderView instanceof ListHolderView) {
                // The page's own holder view is reused when it already is a ListHolderView, so no
                // layout search is needed.
                mListHolderView = (ListHolderView) activity.mHolderView;
            } else {
                // Otherwise the list holder is looked up by its fixed id inside the binding's root
                // layout.
                mListHolderView = activity.mBinding.getRoot().findViewById(R.id.bhc_cm_widget_id_holder_view);
            }

        } else if (mIBindingListApi instanceof BaseBindingFragment) {
            BaseBindingFragment fragment = (BaseBindingFragment) mIBindingListApi;
            if (fragment.mHolderView instanceof ListHolderView) {
                mListHolderView = (ListHolderView) fragment.mHolderView;
            } else {
                mListHolderView = fragment.mBinding.getRoot().findViewById(R.id.bhc_cm_widget_id_holder_view);
            }
        } else {
            // Any other page type fails here, so only those two base classes can host this
            // delegate.
            throw new IllegalArgumentException(mIBindingListApi.getClass().getName() + "必须是BaseBindingActivity或BaseBindingFragment的子类");
        }
    }

    /**
     * 初始化Adapter并配置ListHolderView的刷新、加载更多和分页大小
     */
    @Override
    public void initHolderView() {
        // 获取子类运行时对应的泛型,初始化Adapter
        //noinspection unchecked
        Type type = ((ParameterizedType) mIBindingListApi.getClass().getGenericSuperclass()).getActualTypeArguments()[1];

        // The page class must directly extend a parameterized superclass, and its second type
        // argument is taken as the adapter class. For example, a page declared with the arguments
        // <SomeBinding, MyAdapter> yields MyAdapter, which then needs a public constructor that
        // takes a List.
        try {
            // The adapter is built around a new empty ArrayList passed to its List constructor.
            // Later updates then work through the list that the adapter reports from getDatas.
            mAdapter = (Adapter) ((Class) type).getConstructor(List.class).newInstance(new ArrayList<>());

            mListHolderView.getSmartRecyclerView().getRecyclerView().setAdapter(mAdapter);
            // With refresh enabled, this object becomes the listener, so a pull-to-refresh reaches
            // onRefresh and from there the page. With refresh disabled, the gesture is switched
            // off on the refresh layout instead.
            if (!isDisableRefresh()) {
                mListHolderView.getSmartRecyclerView().setOnWyRefreshListener(this);
            } else {
                mListHolderView.getSmartRecyclerView().getWySmartRefreshLayout().setEnableRefresh(false);
            }
            // Same choice for load-more: the listener route leads to onLoadMore, otherwise
            // load-more is disabled on the layout.
            if (!isDisableLoadMore()) {
                mListHolderView.getSmartRecyclerView().setOnWyLoadMoreListener(this);
            } else {
                mListHolderView.getSmartRecyclerView().getWySmartRefreshLayout().setEnableLoadMore(false);
            }

            // 获取自定义的分页大小
            final int customPageSize = getCustomPageSize();
            // Only a positive custom size replaces the default. For example, 0 or -1 keeps 20,
            // while 10 makes the page size 10; the value chosen is also what the first updateData
            // overload passes on.
            if (customPageSize > 0) {
                defaultPageSize = customPageSize;
            }
            // 设置分页大小
            mListHolderView.getSmartRecyclerView().getWySmartRefreshLayout().setPageSize(defaultPageSize);

        } catch (ReflectiveOperationException e) {
            // A reflection failure is logged and then rethrown, since the page cannot work
            // without its adapter.
            ElvoNiaLog.logException(e);
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void updateData(List newDatas, boolean isRefresh) {
        // Both pieces are read from the holder view each time, not cached, so they always match
        // the current layout.
        WySmartRefreshLayout smartRefreshLayout = mListHolderView.getSmartRecyclerView().getWySmartRefreshLayout();
        // The adapter is read back from the RecyclerView rather than from mAdapter, so one must
        // already be set, normally by initHolderView.
        BaseAdapter baseAdapter = (BaseAdapter) mListHolderView.getSmartRecyclerView().getRecyclerView().getAdapter();
        List oldDates = baseAdapter.getDatas();

        RefreshLoadMoreUtils.updateData(mListHolderView, smartRefreshLayout, baseAdapter, oldDates, newDatas, defaultPageSize, isRefresh);
    }

    /**
     * Same as the overload above, except the caller's INoMoreData callback is passed instead of
     * defaultPageSize.
     */
    @Override
    public void updateData(List newDatas, boolean isRefresh, RefreshLoadMoreUtils.INoMoreData iNoMoreData) {
        WySmartRefreshLayout smartRefreshLayout = mListHolderView.getSmartRecyclerView().getWySmartRefreshLayout();
        BaseAdapter baseAdapter = (BaseAdapter) mListHolderView.getSmartRecyclerView().getRecyclerView().getAdapter();
        List oldDates = baseAdapter.getDatas();

        RefreshLoadMoreUtils.updateData(mListHolderView, smartRefreshLayout, baseAdapter, oldDates, newDatas, iNoMoreData, isRefresh);
    }

    @Override
    public boolean isNoMoreData(int pageSize, List datas) {
        // A null list counts as no more data; otherwise any count below pageSize does. For
        // example, 15 items with a pageSize of 20 gives true, and 20 items gives false.
        return (datas == null || datas.size() < pageSize);
    }

    @Override
    public boolean isDisableRefresh() {
        // These three settings are asked of the page on each call, so initHolderView sees whatever
        // the page returns at that moment.
        return mIBindingListApi.isDisableRefresh();
    }

    @Override
    public boolean isDisableLoadMore() {
        return mIBindingListApi.isDisableLoadMore();
    }

    @Override
    public int getCustomPageSize() {
        return mIBindingListApi.getCustomPageSize();
    }

    @Override
    public void resetPageNum() {
        // The page counter lives in the refresh layout, not in this class.
        mListHolderView.getSmartRecyclerView().getWySmartRefreshLayout().resetPageNum();
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public ListHolderView getListHolderView() {
        return mListHolderView;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int firstNum) {
        // Both callbacks are forwarded unchanged to the page, which does the actual loading.
        mIBindingListApi.onRefresh(refreshLayout, firstNum);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNum, int pageSize) {
        mIBindingListApi.onLoadMore(refreshLayout, pageNum, pageSize);
    }
}
