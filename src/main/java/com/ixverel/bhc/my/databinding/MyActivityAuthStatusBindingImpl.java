/*
 * Concrete binding for the authentication status layout that only resolves views; the constructor
 * locates ten id-bearing views plus the root in one pass and hands them to the base class. With no
 * variables and no expressions, the dirty mask uses a single bit, set by invalidateAll.
 * executeBindings merely clears that bit, so hasPendingBindings reports false once a pass has run.
 */
package com.ixverel.bhc.my.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.my.R;

public class MyActivityAuthStatusBindingImpl extends MyActivityAuthStatusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Every listed view is found by id at slots 1 to 10; slot 0 is the root, found through its
     * binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_title, 1);
        sViewsWithIds.put(R.id.tvLogout, 2);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 3);
        sViewsWithIds.put(R.id.smartRefreshLayout, 4);
        sViewsWithIds.put(R.id.iv_my_auth_status_icon, 5);
        sViewsWithIds.put(R.id.tv_my_auth_status, 6);
        sViewsWithIds.put(R.id.tv_my_auth_status_tips, 7);
        sViewsWithIds.put(R.id.tvLegislation, 8);
        sViewsWithIds.put(R.id.tvPrivacy, 9);
        sViewsWithIds.put(R.id.btn_my_auth_status_operation, 10);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MyActivityAuthStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus the ten ids mapped in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MyActivityAuthStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows sViewsWithIds; for example, slot 3 is the HolderView and slot 10 is
        // btnMyAuthStatusOperation.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[3]
            , (android.widget.Button) bindings[10]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses, so a full invalidation and a single
                // pending change look the same.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Nothing is bound from data, so reading and clearing the mask is the whole pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
