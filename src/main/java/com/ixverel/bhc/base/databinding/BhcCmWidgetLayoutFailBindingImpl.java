/*
 * Fills BhcCmWidgetLayoutFailBinding from an inflated tree. mapBindings puts the root frame in
 * slot 0 and the four listed views in slots 1 to 4, then each slot is cast to its field type. The
 * same lock-guarded dirty flag as the other bindings tracks a pending rebind.
 */
package com.ixverel.bhc.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.R;

public class BhcCmWidgetLayoutFailBindingImpl extends BhcCmWidgetLayoutFailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // For example, bhc_cm_widget_id_fail_btn maps to slot 4 and becomes a Button; a view of
        // another type at that id would fail the cast.
        sViewsWithIds.put(R.id.layout_exception_error, 1);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_fail_iv, 2);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_fail_tv, 3);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_fail_btn, 4);
    }
    public BhcCmWidgetLayoutFailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four listed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BhcCmWidgetLayoutFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[4]
            );
        // The root's layout tag is cleared through the field, which holds the root view.
        this.bhcCmWidgetIdRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clears the flags so hasPendingBindings reports false; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
