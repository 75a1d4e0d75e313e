/*
 * Fragment counterpart of the binding activity. onCreateView inflates the data-binding layout.
 * onActivityCreated then finds the holder view, builds the lifecycle event helper and runs init,
 * initData, initListener and initViews in that order. The error setters forward to the holder view
 * only when one was found.
 */
package com.ixverel.bhc.base.ahbase.mvvm.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahbase.BaseFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.IViewHelper;
import com.ixverel.bhc.base.ahbase.mvvm.base.lifecycle_event.BaseLifecycleEventImpl;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.OnReloadListener;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.api.IFailView;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.net.NetResponseInfo;

/**
 * Fragment DataBinding
 */
public abstract class BaseBindingFragment<Binding extends ViewDataBinding> extends BaseFragment
        implements IViewHelper, OnReloadListener, IFailView {

    public Binding mBinding;// 当前布局的Binding
    public HolderView mHolderView;
    private BaseLifecycleEventImpl mBaseLifecycleEvent;

    protected void init() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself; attaching here as well would add it twice.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The layout root may itself be the holder view; otherwise it is searched by the shared
        // id, and the field stays null if nothing matches.
        View root = mBinding.getRoot();
        if (root instanceof HolderView) {
            mHolderView = (HolderView) root;
        } else {
            mHolderView = mBinding.getRoot().findViewById(R.id.bhc_cm_widget_id_holder_view);
        }
        if (mHolderView != null) {
            mHolderView.setOnReloadListener(this);
        }
        // Created before init, so subscribeEvent is usable from init onward but not from
        // onCreateView, where this field is still null.
        mBaseLifecycleEvent = new BaseLifecycleEventImpl(this);

        // Runs after mBinding and mHolderView are set and before the IViewHelper hooks, which is
        // where the list subclasses wire their adapters.
        init();

        initData();
        initListener();
        initViews();

    }

    @Override
    public void setErrorMsg(String msg) {
        if (mHolderView != null) {
            mHolderView.setErrorMsg(msg);
        }
    }

    @Override
    public void setErrorMsg(NetResponseInfo responseInfo) {
        if (mHolderView != null) {
            mHolderView.setErrorMsg(responseInfo);
        }
    }

    @Override
    public void setErrorImg(int imgRsId) {
        if (mHolderView != null) {
            mHolderView.setErrorImg(imgRsId);
        }
    }

    protected abstract int getLayoutId();

    /**
     * 订阅RxBus事件
     *
     * @param listener
     */
    protected <Event> void subscribeEvent(RxBus.SimpleReceivedListener<Event> listener) {
        mBaseLifecycleEvent.subscribeEvent(listener);
    }
}
