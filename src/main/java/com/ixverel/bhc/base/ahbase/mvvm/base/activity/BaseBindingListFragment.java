/*
 * Fragment base for paged lists that forwards each list operation to a BindingFragmentListApiImpl
 * built around this fragment. Page size and the refresh and load-more switches are overridable
 * settings declared by IBindingListApi. Their defaults are 20, enabled and enabled.
 */
package com.ixverel.bhc.base.ahbase.mvvm.base.activity;

import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.impl.BindingFragmentListApiImpl;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RefreshLoadMoreUtils;

import java.util.List;

public abstract class BaseBindingListFragment<Binding extends ViewDataBinding, Adapter extends BaseAdapter>
        extends BaseBindingFragment<Binding> implements IBindingListApi {

    private IBindingListApi<Adapter> mIBindingListApi;

    /**
     * 自定义分页大小,如果小于等于0,则使用默认分页size
     */
    public int getCustomPageSize() {
        return 20;
    }

    public boolean isDisableRefresh() {
        return false;
    }

    /**
     * 是否禁用掉加载显示
     */
    public boolean isDisableLoadMore() {
        return false;
    }

    @Override
    protected void init() {
        super.init();
        // Built in init, which runs from onActivityCreated after the binding exists, so the
        // delegating methods work from initData onward but not during onCreateView.
        mIBindingListApi = new BindingFragmentListApiImpl<>(this);
        // Prepares the holder view before any subclass data loading begins.
        initHolderView();
    }

    @Override
    public void initHolderView() {
        mIBindingListApi.initHolderView();
    }

    @Override
    public void updateData(List data, boolean refresh) {
        mIBindingListApi.updateData(data, refresh);
    }

    @Override
    public void updateData(List data, boolean refresh, RefreshLoadMoreUtils.INoMoreData noMoreData) {
        mIBindingListApi.updateData(data, refresh, noMoreData);
    }

    @Override
    public boolean isNoMoreData(int pageSize, List datas) {
        return mIBindingListApi.isNoMoreData(pageSize, datas);
    }

    /**
     * 必要时触发重新刷新
     */
    public void resetPageNum() {
        mIBindingListApi.resetPageNum();
    }

    @Override
    public Adapter getAdapter() {
        // Returns whatever adapter the delegate holds; nothing is cached in this class.
        return mIBindingListApi.getAdapter();
    }

    @Override
    public ListHolderView getListHolderView() {
        return mIBindingListApi.getListHolderView();
    }
}
