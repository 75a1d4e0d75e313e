/*
 * Binds the prescription diagnostic screen's layout. It finds the toolbar, the wave side bar and
 * the list holder view by id, keeps the screen's activity as its single variable, and records
 * pending work as bits in mDirtyFlags. The constructor maps the views, tags the root and calls
 * invalidateAll. The setter and setVariable raise bit 0x1 and request a rebind. executeBindings
 * later takes and clears the bits under the object lock, and reads the activity without writing to
 * any view.
 */
package com.elvonia.sq.doctor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;

public class ActivityDoctorPrescriptionDiagnosticBindingImpl extends ActivityDoctorPrescriptionDiagnosticBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are included, so mapBindings has no nested bindings to build.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root
        // LinearLayout, which is why the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 1);
        sViewsWithIds.put(R.id.sidebarDiagnoseMedicine, 2);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDoctorPrescriptionDiagnosticBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an array of 4 slots, one for the root and
        // three for the ids above, before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDoctorPrescriptionDiagnosticBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched; the casts must follow the slot numbers in
        // sViewsWithIds, or a cast fails or a field gets the wrong view.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[1]
            , (com.ixverel.bhc.base.widget.BHCWaveSideBarView) bindings[2]
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapping has read it, then setRootTag records this binding
        // on the root so it can be found again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first pass is due even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing it: 0x2 is the flag the mapping below lists
                // as null, and it overwrites the all-ones starting value.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 162 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (162 == variableId) {
            setDoctorPrescriptionDiagnosticActivity((com.elvonia.sq.doctor.bizmodule.prescription_diagnostic.DoctorPrescriptionDiagnosticActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDoctorPrescriptionDiagnosticActivity(@Nullable com.elvonia.sq.doctor.bizmodule.prescription_diagnostic.DoctorPrescriptionDiagnosticActivity DoctorPrescriptionDiagnosticActivity) {
        // The field is written outside the lock; only the dirty bit is guarded.
        this.mDoctorPrescriptionDiagnosticActivity = DoctorPrescriptionDiagnosticActivity;
        synchronized(this) {
            // OR keeps earlier bits: right after construction the mask is 0x2, and this makes it
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that id 162 changed, then schedules executeBindings.
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed in one locked block, so a setter call made while a pass
        // runs sets fresh bits that survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elvonia.sq.doctor.bizmodule.prescription_diagnostic.DoctorPrescriptionDiagnosticActivity doctorPrescriptionDiagnosticActivity = mDoctorPrescriptionDiagnosticActivity;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): doctorPrescriptionDiagnosticActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
