/*
 * Concrete binding for the sign-confirm doctor list layout that only locates its views. It
 * declares no variables and no observable fields, so its dirty-flag cycle clears state without
 * touching any view.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvonia.sq.doctor.R;

public class AppActivitySignConfirmSelectDoctorListBindingImpl extends AppActivitySignConfirmSelectDoctorListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 3 are found by id and passed to the superclass, and slot 0 is the root, which
        // gives the 4-slot array used below.
        sViewsWithIds.put(R.id.BHC_toolbar, 1);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 2);
        sViewsWithIds.put(R.id.sign_conform_select_doctor_next_step, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public AppActivitySignConfirmSelectDoctorListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppActivitySignConfirmSelectDoctorListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[1]
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        // Keeps the root privately and resets its tag before setRootTag attaches this binding to
        // it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single 0x1 flag, so hasPendingBindings reports true until the first
        // executeBindings clears it.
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
     * Stores nothing and returns true for every id.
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
     * Only copies and clears the flags under the lock, because no view state here depends on a
     * variable.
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
