/*
 * Shows a SignListVo's name in the single text view of a row under a root LinearLayout. The
 * constructor maps two slots, keeps both views and invalidates. setSignItem and invalidateAll set
 * bits in mDirtyFlags and request a rebind, and executeBindings clears the bits and writes the
 * name.
 */
package com.ixverel.bhc.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.health.R;

/**
 * model_item_sign_list: the root at slot 0 and the views with ids after it; the text views after them show the item.
 */
public class ModelItemSignListBindingImpl extends ModelItemSignListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ModelItemSignListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the slot count: the root at 0 and the text view at 1, both found by tag since
        // no ids are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ModelItemSignListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit; the 0x3 test in executeBindings lets it rewrite
                // the name with no item set.
                mDirtyFlags = 0x2L;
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
        if (com.ixverel.bhc.health.BR.signItem == variableId) {
            setSignItem((com.ixverel.bhc.health.signList.SignListVo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSignItem(@Nullable com.ixverel.bhc.health.signList.SignListVo SignItem) {
        this.mSignItem = SignItem;
        synchronized(this) {
            // If the full refresh is still pending, ORing in 0x1 gives 0x3. One pass clears that
            // to 0 and shows this item's name.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ixverel.bhc.health.BR.signItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed under one lock, so a setter during the write below
            // keeps its bit for the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.ixverel.bhc.health.signList.SignListVo signItem = this.mSignItem;
            // A null item leaves the view with null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, signItem != null ? signItem.name : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
