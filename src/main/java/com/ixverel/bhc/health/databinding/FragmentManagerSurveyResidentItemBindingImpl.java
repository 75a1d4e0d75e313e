/*
 * Maps the resident item layout onto FragmentManagerSurveyResidentItemBinding. The root
 * RelativeLayout takes slot 0 and the three id-bearing views take slots 1 to 3 of a four-slot
 * array. The layout has no variables or expressions, so the single dirty flag 0x1 only marks a
 * pending first pass, and executeBindings clears it without touching any view.
 */
package com.ixverel.bhc.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.health.R;

public class FragmentManagerSurveyResidentItemBindingImpl extends FragmentManagerSurveyResidentItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The slot numbers here must match the indices cast in the constructor below.
        sViewsWithIds.put(R.id.viewLine, 1);
        sViewsWithIds.put(R.id.tvResidentManagerValue, 2);
        sViewsWithIds.put(R.id.tvResidentManagerTitle, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentManagerSurveyResidentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentManagerSurveyResidentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order of title, value and line, so the slots are
        // read as 3, 2, 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the lookup tag on the root once it has been found.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the initial pass; after it runs, hasPendingBindings returns false.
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

    /**
     * Nothing is stored; the id and value are ignored.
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
     * Only takes and clears the flag under the lock.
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
