/*
 * Connects the crowd item layout's views to the fields of FragmentManagerSurveyCrowdItemBinding.
 * The root sits in slot 0 and the five id-bearing views in slots 1 to 5 of a six-slot array. The
 * layout binds no variables or expressions, so the dirty flag only records that a first pass is
 * pending, and executeBindings just clears it.
 */
package com.ixverel.bhc.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.health.R;

public class FragmentManagerSurveyCrowdItemBindingImpl extends FragmentManagerSurveyCrowdItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id maps to the slot the constructor reads back, so changing a number here means
        // changing the matching cast below.
        sViewsWithIds.put(R.id.tvCrowdManagerTitle, 1);
        sViewsWithIds.put(R.id.pbArchiveRate, 2);
        sViewsWithIds.put(R.id.tvArchiveRate, 3);
        sViewsWithIds.put(R.id.pbSignRate, 4);
        sViewsWithIds.put(R.id.tvSignRate, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentManagerSurveyCrowdItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentManagerSurveyCrowdItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order (pbArchiveRate, pbSignRate, tvArchiveRate,
        // tvCrowdManagerTitle, tvSignRate), so the slots appear as 2, 4, 3, 1, 5.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root carried a tag for lookup; it is cleared so the tag is free for other use.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the only flag, 0x1, so hasPendingBindings reports true until the next pass.
     */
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

    /**
     * No variable is stored; the id and value are ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only consumes the flag, since the layout has no bound expressions to evaluate.
     */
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
