/*
 * Concrete binding for the team-member row: it finds the row's views once, by resource id, and
 * passes them up to the abstract holder. No variables are stored and executeBindings updates no
 * view, so the rebind cycle only moves a dirty flag. The constructor and invalidateAll set the
 * flag, requestRebind schedules executeBindings, and executeBindings clears it.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvonia.sq.doctor.R;

public class AppItemSignConfirmSelectDoctorTeamMemberBindingImpl extends AppItemSignConfirmSelectDoctorTeamMemberBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root, which is why these ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_team_member_container, 1);
        sViewsWithIds.put(R.id.app_team_member_divider, 2);
        sViewsWithIds.put(R.id.app_team_member_avatar, 3);
        sViewsWithIds.put(R.id.app_team_member_leader_label, 4);
        sViewsWithIds.put(R.id.app_team_member_flow_name, 5);
        sViewsWithIds.put(R.id.app_team_member_doctor_name, 6);
        sViewsWithIds.put(R.id.app_team_member_doctor_role, 7);
        sViewsWithIds.put(R.id.app_team_member_hospital, 8);
        sViewsWithIds.put(R.id.app_team_member_dept, 9);
        sViewsWithIds.put(R.id.app_team_member_select, 10);
        sViewsWithIds.put(R.id.app_team_member_item_divider, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public AppItemSignConfirmSelectDoctorTeamMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 12 slots: one for the root plus the eleven mapped ids, 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AppItemSignConfirmSelectDoctorTeamMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. The avatar, mapped to
        // slot 3 above, comes first as bindings[3], and the container from slot 1 comes second.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.ixverel.bhc.base.widget.BHCFlowLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, then setRootTag marks the root with this binding so
        // DataBindingUtil can find the binding from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        synchronized(this) {
            // Reads and clears the flags under the lock, so a concurrent invalidateAll is either
            // seen here or leaves its flag set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
