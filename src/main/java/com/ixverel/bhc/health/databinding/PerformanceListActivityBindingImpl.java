/*
 * Concrete binding for performance_list_activity. It finds its four id-bearing views in one pass
 * over the inflated tree and passes them to the parent's fields. Nothing is bound, so the only
 * state is a dirty flag: invalidateAll sets it during construction, executeBindings clears it, and
 * hasPendingBindings reads it, each under this object's lock.
 */
package com.ixverel.bhc.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.health.R;

public class PerformanceListActivityBindingImpl extends PerformanceListActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 hold the id-bearing views; slot 0 holds the root LinearLayout, read into
        // mboundView0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 1);
        sViewsWithIds.put(R.id.scll, 2);
        sViewsWithIds.put(R.id.ll_addview, 3);
        sViewsWithIds.put(R.id.btn_add_control_pre, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PerformanceListActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 5 slots: slot 0 for the root plus the four listed. The count must stay the
        // highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PerformanceListActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so btnAddControlPre comes
        // from slot 4 and scll from slot 2.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ScrollView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // This clears the mapping tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones initial value; the constructor's call leaves
                // mDirtyFlags at 1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true until executeBindings has run once after the last invalidateAll.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
