/*
 * Implements the web screen binding, which has no variables and no expressions: its work is to
 * find the toolbar, web view and progress bar by id and hand them to the base class. Dirty bit 0x1
 * marks a pending full refresh; executeBindings only takes and clears that bit, so
 * hasPendingBindings turns false after the first pass.
 */
package com.elvonia.sq.doctor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;

public class ActivityOtherServiceWebBindingImpl extends ActivityOtherServiceWebBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here match the indices read in the private constructor; slot 0 is the root
        // RelativeLayout.
        sViewsWithIds.put(R.id.BHC_toolbar, 1);
        sViewsWithIds.put(R.id.BHC_web_view, 2);
        sViewsWithIds.put(R.id.BHC_web_progress, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityOtherServiceWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover the root and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityOtherServiceWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (com.ixverel.bhc.js_bridge.BridgeWebView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root layout once it is mapped; setRootTag then records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh is the only state this binding tracks, so invalidateAll sets just
                // this one bit.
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
        // No observable fields are tracked, so a field change never asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the bits under the lock is the whole pass; no view here takes a bound
            // value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
