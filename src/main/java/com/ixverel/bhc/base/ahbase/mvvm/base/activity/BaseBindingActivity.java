/*
 * Base activity that inflates a data-binding layout and runs subclass setup in a fixed order
 * inside onCreate: content view, window background, holder view, lifecycle event helper, init,
 * then initData, initListener and initViews. Subclasses supply the layout id and override the
 * no-op hooks they need. All toolbar clicks go through one final dispatcher. It lets a subclass
 * consume a whole group first, then routes to per-component hooks. The left button finishes the
 * activity unless interceptToolbarBack returns true. Error text and images go to the holder view
 * when the layout has one.
 */
package com.ixverel.bhc.base.ahbase.mvvm.base.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahbase.BaseActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.IViewHelper;
import com.ixverel.bhc.base.ahbase.mvvm.base.lifecycle_event.BaseLifecycleEventImpl;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.OnReloadListener;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.api.IFailView;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;

/**
 * ActivityDataBinding
 */
public abstract class BaseBindingActivity<Binding extends ViewDataBinding> extends BaseActivity
        implements IViewHelper, OnReloadListener, IFailView {

    /**
     * Assigned in onCreate, so subclasses can read it from init and the IViewHelper hooks but not
     * before super.onCreate returns.
     */
    public Binding mBinding;// 当前布局的Binding
    /**
     * Found by the shared holder-view id and null when the layout lacks that view, which is why
     * every error setter checks it first.
     */
    public HolderView mHolderView;
    /**
     * Built in onCreate before init runs, so subscribeEvent works from init onward; an earlier
     * call dereferences a null field.
     */
    private BaseLifecycleEventImpl mBaseLifecycleEvent;
    protected BHCToolbar mToolbar;

    /**
     * Empty hook that runs once the binding, holder view and lifecycle helper exist and before
     * initData, so the list subclasses build their adapters here for the later hooks to use.
     */
    protected void init() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
        // Replaces the theme's window background with one fixed color resource for every screen
        // built on this class.
        getWindow().setBackgroundDrawable(new ColorDrawable(BHCContextCompat.getColor(R.color.color_f3f3f3)));

        mHolderView = findViewById(R.id.bhc_cm_widget_id_holder_view);
        if (mHolderView != null) {
            mHolderView.setOnReloadListener(this);
        }
        mBaseLifecycleEvent = new BaseLifecycleEventImpl(this);

        // Data setup precedes view setup in this sequence, so initData must not depend on anything
        // that only initViews prepares.
        init();

        initData();
        initListener();
        initViews();

        // getSupportActionBar returns null when the theme provides no action bar, so show is only
        // attempted when one exists.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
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

    public void setToolbar(BHCToolbar toolbar) {
        mToolbar = toolbar;
    }

    public BHCToolbar getToolbar() {
        return mToolbar;
    }

    // ====================================Toolbar-单击处理====================================

    /**
     * Toolbar各组件的单击分发
     *
     * @param v
     */
    public final void onToolbarClick(View v) {
        // Group handlers return true to consume the click; otherwise the layout falls back to its
        // single-component hook. For example, a tap on the right layout calls
        // onToolbarRightGroupClick and, when that returns false, onToolbarRightImageClick. Ids
        // that match nothing are ignored.
        int id = v.getId();
        if (id == R.id.bhc_cm_toolbar_title_layout) {
            if (!onToolbarTitleGroupClick()) {
                onToolbarTitleClick();
            }
        } else if (id == R.id.bhc_cm_toolbar_title_tv) {
            onToolbarTitleClick();
        } else if (id == R.id.bhc_cm_toolbar_subtitle_tv) {
            onToolbarSubTitleClick();
        } else if (id == R.id.bhc_cm_toolbar_left_layout) {
            // With the defaults (group handler false, intercept false) a tap on the left layout
            // closes any open keyboard and finishes; when interceptToolbarBack returns true it
            // goes to onToolbarLeftImageClick instead.
            if (!onToolbarLeftGroupClick()) {
                //点击左上角返回按钮-关闭键盘，且不需要覆盖而且未拦截返回手势的话
                //关闭当前页面
                if (!interceptToolbarBack()) {
                    hideSoftKeyboardForce();//键盘弹出时，先关闭键盘，再关闭当前页面
                    finish();
                } else {
                    onToolbarLeftImageClick();
                }
            }
        } else if (id == R.id.bhc_cm_toolbar_left_iv) {
            if (!interceptToolbarBack()) {
                hideSoftKeyboardForce();//同上方键盘弹出逻辑
                finish();
            } else {
                onToolbarLeftImageClick();
            }
        } else if (id == R.id.bhc_cm_toolbar_left_tv) {
            onToolbarLeftTextClick();
        } else if (id == R.id.bhc_cm_toolbar_right_layout) {
            if (!onToolbarRightGroupClick()) {
                onToolbarRightImageClick();
            }
        } else if (id == R.id.bhc_cm_toolbar_right_iv) {
            onToolbarRightImageClick();
        } else if (id == R.id.bhc_cm_toolbar_right_tv) {
            onToolbarRightTextClick();
        }
    }

    //======================Toolbar单击处理-END======================

    /**
     * 强制关闭键盘
     */
    private void hideSoftKeyboardForce() {
        if (BHCKeyboardUtils.isSoftKeyboardShow()) {
            BHCKeyboardUtils.hideSoftKeyboardForce(this);
        }
    }

    /**
     * Returning true stops both left controls from finishing the activity and routes them to
     * onToolbarLeftImageClick.
     */
    protected boolean interceptToolbarBack() {
        return false;
    }

    // ====================================Toolbar-单击事件覆盖====================================

    protected void onToolbarTitleClick() {
    }

    protected void onToolbarSubTitleClick() {
    }

    protected void onToolbarLeftImageClick() {
    }

    protected void onToolbarLeftTextClick() {
    }

    protected void onToolbarRightImageClick() {
    }

    protected void onToolbarRightTextClick() {
    }


    // ------------------------Toolbar-单击事件覆盖 - 组件组-------------------------

    /**
     * 返回true表示已处理组件组的单击
     */
    protected boolean onToolbarTitleGroupClick() {
        return false;
    }

    protected boolean onToolbarLeftGroupClick() {
        return false;
    }

    protected boolean onToolbarRightGroupClick() {
        return false;
    }
    //---------------------------Toolbar-单击事件覆盖-END---------------------------

    //====================================Toolbar-单击事件覆盖-END====================================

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
