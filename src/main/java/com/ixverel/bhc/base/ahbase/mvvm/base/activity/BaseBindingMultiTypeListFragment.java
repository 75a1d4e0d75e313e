/*
 * Fragment base for multi-type lists that builds its adapter by reflection during init, which
 * onActivityCreated calls right after the holder view is found. The concrete subclass's second
 * type argument names the adapter, which is constructed with an empty list and attached to the
 * holder view's recycler view. The fragment registers for refresh and load-more unless those are
 * disabled, and the chosen page size goes to the refresh layout. The two updateData variants pass
 * the adapter's items and the new items to RefreshLoadMoreUtils. One ends paging by page size, the
 * other by a supplied INoMoreData check.
 */
package com.ixverel.bhc.base.ahbase.mvvm.base.activity;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseMultiAdapter;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.WySmartRefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RefreshLoadMoreUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseBindingMultiTypeListFragment<Binding extends ViewDataBinding, Adapter extends BaseMultiAdapter>
        extends BaseBindingFragment<Binding> implements WySmartRefreshLayout.OnWyLoadMoreListener,
        WySmartRefreshLayout.OnWyRefreshListener {

    private IBindingListApi mIBindingListApi;
    protected Adapter mAdapter;
    protected ListHolderView mListHolderView;

    /**
     * 默认分页大小
     */
    private int defaultPageSize = 20;

    /**
     * 自定义分页大小,如果小于等于0,则使用默认分页size
     */
    public int getCustomPageSize() {
        return 20;
    }

    protected boolean isDisableRefresh() {
        return false;
    }

    /**
     * 是否禁用掉加载显示
     */
    protected boolean isDisableLoadMore() {
        return false;
    }

    /**
     * 一些初始化数据
     */
    @Override
    protected void init() {
        super.init();
        //1.使用子类Adapter的构造方法
        Class<Adapter> adapterClass = (Class<Adapter>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        // The adapter class is read from index 1 of the direct superclass's type arguments, so the
        // concrete fragment must extend this class directly with explicit arguments. The adapter
        // needs a public constructor taking one List.
        try {
            Constructor<?> adapterConstructor = adapterClass.getConstructor(new Class[]{List.class});
            // The adapter starts on an empty list, and rows only appear once updateData adds them.
            Object adapterObj = adapterConstructor.newInstance(new ArrayList<>());
            BaseMultiAdapter baseAdapter = (BaseMultiAdapter) adapterObj;
            //2、ListHolderView
            if (mHolderView instanceof ListHolderView) {
                mListHolderView = (ListHolderView) mHolderView;
            } else {
                // Used when the holder view found earlier is not a ListHolderView; a view with
                // this id that is not one fails the cast, and that exception is not among those
                // caught.
                mListHolderView = (ListHolderView) mBinding.getRoot().findViewById(R.id.bhc_cm_widget_id_holder_view);
            }
            mAdapter = (Adapter) baseAdapter;
            mListHolderView.getSmartRecyclerView().getRecyclerView().setAdapter(baseAdapter);
            if (!isDisableRefresh()) {
                mListHolderView.getSmartRecyclerView().setOnWyRefreshListener(this);
            } else {
                // Disabling switches the gesture off on the layout rather than merely skipping
                // listener registration.
                mListHolderView.getSmartRecyclerView().getWySmartRefreshLayout().setEnableRefresh(false);
            }
            if (!isDisableLoadMore()) {
                mListHolderView.getSmartRecyclerView().setOnWyLoadMoreListener(this);
            } else {
                mListHolderView.getSmartRecyclerView().getWySmartRefreshLayout().setEnableLoadMore(false);
            }

            //使用最新的，否则使用默认的
            int customPageSize = getCustomPageSize();
            // Example: the default returns 20; an override returning 0 keeps the field's 20, and
            // one returning 15 makes pages of 15.
            if (customPageSize > 0) {
                defaultPageSize = customPageSize;
            }
            // The same size is later passed to RefreshLoadMoreUtils by the page-size updateData,
            // so the layout and the merge agree.
            mListHolderView.getSmartRecyclerView().getWySmartRefreshLayout().setPageSize(defaultPageSize);
        } catch (IllegalAccessException e) {
            // Reflective failures are only logged, so the fragment keeps running with mAdapter
            // null, and mListHolderView too if the constructor lookup failed.
            ElvoNiaLog.logException(e);
        } catch (Fragment.InstantiationException e) {
            ElvoNiaLog.logException(e);
        } catch (InvocationTargetException e) {
            ElvoNiaLog.logException(e);
        } catch (NoSuchMethodException e) {
            ElvoNiaLog.logException(e);
        } catch (java.lang.InstantiationException e) {
            ElvoNiaLog.logException(e);
        }

    }


    /**
     * 获取数据源后调用更新数据
     * 再离检查是否还有更多数据可以加载或更新,避免多余的加载
     * <p>
     * 如果新的数据拉取的不足一页则代表已经到达底部（Tips:如果后台数据返回的不足一页但是还有下一页数据需要继续加载,
     * 必须在返回给App数据时给默认一页的数据,可省略数据填充以节省流量但是必须给分页相关字段）
     *
     * @param data    请求回来的数据
     * @param refresh 是否刷新(或者分页)
     */
    protected void updateData(List data, boolean refresh) {
        // 1、获取刷新与加载组件
        WySmartRefreshLayout wyRefresh = mListHolderView.getSmartRecyclerView().getWySmartRefreshLayout();
        // 2、获取数据源集合
        List listData = mAdapter.getDatas();

        // 3、数据更新
        RefreshLoadMoreUtils.updateData(mListHolderView, wyRefresh, mAdapter, listData, data, defaultPageSize, refresh);
    }

    /**
     * 获取数据源后调用更新数据
     * 由noMoreData判断是否还有更多数据可以加载
     *
     * @param data       请求回来的数据
     * @param refresh    是否刷新(或者分页)
     * @param noMoreData 判断有无更多数据的接口
     */
    protected void updateData(List data, boolean refresh, RefreshLoadMoreUtils.INoMoreData noMoreData) {
        // Same steps as the page-size variant, but the caller's INoMoreData decides whether paging
        // has ended instead of defaultPageSize.
        WySmartRefreshLayout wyRefresh = mListHolderView.getSmartRecyclerView().getWySmartRefreshLayout();
        List listData = mAdapter.getDatas();

        // 数据更新
        RefreshLoadMoreUtils.updateData(mListHolderView, wyRefresh, mAdapter, listData, data, noMoreData, refresh);
    }

    /**
     * 检查是否还有更多数据可以加载或更新
     *
     * @param pageSize :分页大小
     * @param datas:当前数据源
     * @return true:没有更多数据， false:还有加载的页码
     */
    private static <Data> boolean isNoMoreData(int pageSize, List<Data> datas) {
        // Null means no more data; otherwise fewer items than a page ends paging. For example, 8
        // items against a page of 20 gives true.
        return datas == null || datas.size() < pageSize;
    }

    /**
     * 必要时触发重新刷新
     */
    protected void resetPageNum() {
        // The reset goes to the same refresh layout that received the page size in init.
        mListHolderView.getSmartRecyclerView().getWySmartRefreshLayout().resetPageNum();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }
}
