/*
 * Binds the change-deputy-list layout's views into typed fields but binds no variables. The public
 * constructor calls mapBindings over the root with five slots. sViewsWithIds places the toolbar,
 * hint text, list holder view and commit text at slots 1 to 4, and slot 0 holds the root
 * LinearLayout. The private constructor hands those views to the parent. invalidateAll sets
 * mDirtyFlags, hasPendingBindings reads it, and executeBindings clears it, having no view values
 * to apply.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.redisent.R;

public class ResidentActivityChangeDeputyListBindingImpl extends ResidentActivityChangeDeputyListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array, and the slot numbers must
        // match the casts in the private constructor. For example, slot 3 is cast to
        // ListHolderView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 1);
        sViewsWithIds.put(R.id.change_deputy_list_hint_tv, 2);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 3);
        sViewsWithIds.put(R.id.change_deputy_list_commit_tv, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ResidentActivityChangeDeputyListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 5: slot 0 for the root plus the four ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ResidentActivityChangeDeputyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, so onFieldChange is never given anything to
        // react to.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[1]
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Resets the root layout's tag to null once mapping is done; setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a dirty bit set and schedules a rebind, so hasPendingBindings reports true until
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this binding uses. Any nonzero value counts as pending.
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
        // Stores nothing and returns true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the same lock means a bit set by another thread after this
        // swap stays for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
