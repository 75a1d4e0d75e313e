/*
 * Concrete binding for the patient-report list layout. It locates the toolbar, search box and
 * holder view into a four-slot array and hands them to the parent class. No values are bound, so
 * each pass only clears the pending flag.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvonia.sq.doctor.R;

public class MainActivityPatientReportListBindingImpl extends MainActivityPatientReportListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The id-marked views fill slots 1 to 3 and slot 0 is the root, which is why mapBindings
        // is given a size of 4.
        sViewsWithIds.put(R.id.BHC_toolbar, 1);
        sViewsWithIds.put(R.id.patient_report_list_et_search, 2);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public MainActivityPatientReportListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MainActivityPatientReportListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields; each cast must match the view type found at that slot.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[1]
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView) bindings[3]
            , (com.ixverel.bhc.base.widget.BHCSearchEditView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 is the full-refresh bit, since there are no variables to
                // mark.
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
        // Nothing is stored here; every id gets true back.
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
            // Taking and clearing the flags is the whole pass, because no view receives a value;
            // it leaves hasPendingBindings returning false afterwards.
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
