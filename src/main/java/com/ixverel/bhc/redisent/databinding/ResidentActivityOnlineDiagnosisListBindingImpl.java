/*
 * Concrete binding for resident_activity_online_diagnosis_list. It walks the inflated tree once to
 * find the root layout, toolbar and ListHolderView, keeps the root privately, and passes the other
 * two views to the parent. The constructor tags the root with this binding and marks it dirty,
 * which schedules a rebind. There are no bound variables or observed fields, so the one dirty bit
 * is the only state. executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.ixverel.bhc.redisent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.redisent.R;

public class ResidentActivityOnlineDiagnosisListBindingImpl extends ResidentActivityOnlineDiagnosisListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar takes slot 1 and the holder view slot 2 of the bindings array, with the root
        // in slot 0. That is why mapBindings is asked for 3 entries.
        sViewsWithIds.put(R.id.BHC_toolbar, 1);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 2);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ResidentActivityOnlineDiagnosisListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ResidentActivityOnlineDiagnosisListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed. The two cast views match the parent's parameter order,
        // toolbar first.
        super(bindingComponent, root, 0
            , (BHCToolbar) bindings[1]
            , (ListHolderView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root layout's tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The initializer has just set mDirtyFlags to all ones after super() returned.
        // invalidateAll lowers it to 0x1 and queues the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags shares this lock, so a concurrent invalidateAll
        // cannot be lost.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it inline.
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
            // Stores nothing; any variable id is answered with true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the flags atomically with reading them. After this, hasPendingBindings sees 0
            // until another invalidateAll sets 0x1.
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
