/*
 * Concrete binding for the account-appeal layout, which has no variables or expressions. The
 * construction path is mapBindings, which fills three slots (the root LinearLayout plus the
 * toolbar and the holder view), then the base constructor, then invalidateAll. The dirty flags
 * follow the usual protocol: invalidateAll sets a bit and asks for a rebind, and executeBindings
 * takes the flags under the lock and clears them. No view is written because no binding expression
 * exists.
 */
package com.elvonia.sq.doctor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;

public class ActivityAccountAppealBindingImpl extends ActivityAccountAppealBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids are mapped to slots 1 and 2, and slot 0 is the root. The indices used in the
        // private constructor must match these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 1);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAccountAppealBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the total number of slots, root included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAccountAppealBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[1]
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout marker the inflater left on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and it maps to no variable; it just marks a full refresh
                // as pending.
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
        // The switch has no cases, so any variableId is reported as set and its value is ignored.
        boolean variableSet = true;
        switch (variableId) {

        }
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
        // batch finished
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
