/*
 * Shows a Basic's date, name and doctor name in item_examination_create_head and writes edits of
 * the date view back into it. setBasic sets dirty bit 0x1 and invalidateAll sets 0x2. Either bit
 * makes executeBindings copy the three strings into their views, while 0x2 alone attaches the date
 * view's text watcher, whose listener calls setDate. This binding never reads the two name views
 * back.
 */
package com.ixverel.bhc.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.health.R;

/**
 * item_examination_create_head: the root at slot 0, the date at slot 1, the resident and doctor names at slots 2 and 3;
 * the date shows both ways, so a picked date is the one saved.
 */
public class ItemExaminationCreateHeadBindingImpl extends ItemExaminationCreateHeadBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the date view has an id; slots 2 and 3 are plain TextViews that are found by their
        // binding tags.
        sViewsWithIds.put(R.id.tvBasicInfoTimeValue, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener tvBasicInfoTimeValueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of basic.date
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvBasicInfoTimeValue);
            com.ixverel.bhc.health.bean.Basic basic = mBasic;
            if (basic != null) {
                basic.setDate(callbackArg_0);
            }
        }
    };

    public ItemExaminationCreateHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the date view and the two name views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemExaminationCreateHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Clearing the tags removes the binding markers now that these views have been located.
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which fills the views and attaches the date watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than ORing it, because 0x2 already covers everything a
                // pending 0x1 would trigger.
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
        // Only the basic id is accepted; any other id returns false.
        if (com.ixverel.bhc.health.BR.basic == variableId) {
            setBasic((com.ixverel.bhc.health.bean.Basic) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBasic(@Nullable com.ixverel.bhc.health.bean.Basic Basic) {
        this.mBasic = Basic;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that basic changed, then schedules one pass; several
        // setter calls in a row share that pass.
        notifyPropertyChanged(com.ixverel.bhc.health.BR.basic);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changing the properties of the same Basic does not refresh
        // the views; call setBasic again or invalidateAll.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared in one locked step, so a setter that runs later
            // schedules its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String basicDate = null;
        java.lang.String basicName = null;
        java.lang.String basicDoctorName = null;
        com.ixverel.bhc.health.bean.Basic basic = mBasic;

        // For example, flags of 0x1 pass the 0x3 test and refresh the texts but fail the 0x2 test,
        // so the watcher is not attached again; flags of 0x2 pass both tests.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null Basic leaves all three strings null, which clears the three views.
            if (basic != null) {
                // read basic.date
                basicDate = basic.getDate();
                // read basic.name
                basicName = basic.getName();
                // read basic.doctorName
                basicDoctorName = basic.getDoctorName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, basicName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, basicDoctorName);
            // On the first pass the date is set before its watcher is attached, so loading the
            // date does not call setDate.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBasicInfoTimeValue, basicDate);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvBasicInfoTimeValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvBasicInfoTimeValueandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
