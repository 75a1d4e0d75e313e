/*
 * Concrete binding for the group send area layout. It maps four views by id and holds the screen's
 * activity as its only variable. On each binding pass it gives the area count TextView a click
 * listener that calls the activity. Setting the activity ORs bit 0x1 into mDirtyFlags and requests
 * a rebind. executeBindings then takes and clears the mask under the object lock, reads the
 * activity once, and installs the listener when the activity is not null.
 */
package com.elvonia.sq.doctor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;

public class ActivityGroupSendAreaBindingImpl extends ActivityGroupSendAreaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 follow the order of the constructor's casts; slot 0 is the root.
        sViewsWithIds.put(R.id.tvSelectAreaCount, 1);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 2);
        sViewsWithIds.put(R.id.BHC_toolbar, 3);
        sViewsWithIds.put(R.id.llDoctorRea, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGroupSendAreaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityGroupSendAreaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields; each cast must match the view type stored in that slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[2]
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root tag is cleared after mapping, then setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit the mapping lists as null; setting the activity afterwards adds
                // 0x1, giving 0x3.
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
        // Only id 157 is accepted; any other id returns false and sets nothing.
        if (157 == variableId) {
            setGroupSendAreaActivity((com.elvonia.sq.doctor.bizmodule.health_publicity.view.GroupSendAreaActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroupSendAreaActivity(@Nullable com.elvonia.sq.doctor.bizmodule.health_publicity.view.GroupSendAreaActivity GroupSendAreaActivity) {
        this.mGroupSendAreaActivity = GroupSendAreaActivity;
        synchronized(this) {
            // OR keeps any other pending bit, such as 0x2 from construction.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 157, then schedules the pass.
        notifyPropertyChanged(157);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take-and-clear under the lock; the listener below is installed on every pass, whichever
        // bits were set.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The lambda captures this local, so a later setter call only takes effect once the next
        // pass installs a new listener; with a null activity no listener is set, and any earlier
        // one stays on the view.
        com.elvonia.sq.doctor.bizmodule.health_publicity.view.GroupSendAreaActivity groupSendAreaActivity = mGroupSendAreaActivity;
        // the count opens the chosen areas (onClick="@{() -> groupSendAreaActivity.onAreaCountClick()}")
        if (groupSendAreaActivity != null) this.tvSelectAreaCount.setOnClickListener(v -> groupSendAreaActivity.onAreaCountClick());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): groupSendAreaActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
