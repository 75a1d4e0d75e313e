/*
 * Concrete binding for the patient-report setting layout. It maps five view slots and shows the
 * current status's display text in the name text view. Setting the status raises bit 0x1 and
 * requests a rebind, and executeBindings takes and clears the bits under the lock and rewrites the
 * text when the status bit or the full-refresh bit is set. The switch button is located and
 * exposed but receives no value or listener here.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvonia.sq.doctor.R;

public class MainActivityPatientReportSettingBindingImpl extends MainActivityPatientReportSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without bound values take slots 2 to 4; slot 1 is the name text view, which
        // receives the status text, and slot 0 is the root, hence the size 5 below.
        sViewsWithIds.put(R.id.BHC_toolbar, 2);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 3);
        sViewsWithIds.put(R.id.main_patient_report_setting_name_sb, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public MainActivityPatientReportSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainActivityPatientReportSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[2]
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.ixverel.bhc.base.widget.SwitchButton) bindings[4]
            );
        // The name view's tag is reset once it has been placed in the bindings array, and the
        // root's tag likewise just below.
        this.mainPatientReportSettingName.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; assigning it rather than ORing is enough because
                // the mask 0x3 in executeBindings already covers it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 173 is the status variable id; any other id returns false, so the caller knows this
        // layout lacks that variable.
        if (173 == variableId) {
            setPatientReportStatus((com.elvonia.sq.doctor.bizmodule.patientReport.patientReportSetting.PatientReportStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPatientReportStatus(@Nullable com.elvonia.sq.doctor.bizmodule.patientReport.patientReportSetting.PatientReportStatus PatientReportStatus) {
        this.mPatientReportStatus = PatientReportStatus;
        synchronized(this) {
            // Bit 0x1 marks the status; notifyPropertyChanged(173) then tells observers of this
            // binding that the variable changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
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
            // Copying and zeroing under the lock means a status set during this pass raises a
            // fresh bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String patientReportStatusGetDisplayText = null;
        // The field is read once so the null check and the read below see the same status.
        com.elvonia.sq.doctor.bizmodule.patientReport.patientReportSetting.PatientReportStatus patientReportStatus = mPatientReportStatus;

        // Mask 0x3 is bit 0 (status set) or bit 1 (full refresh).
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null status the text stays null, and that null is what the name view
                // receives.
                if (patientReportStatus != null) {
                    // read patientReportStatus.displayText
                    patientReportStatusGetDisplayText = patientReportStatus.getDisplayText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mainPatientReportSettingName, patientReportStatusGetDisplayText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): patientReportStatus
        flag 1 (0x2L): null
    flag mapping end*/
}
