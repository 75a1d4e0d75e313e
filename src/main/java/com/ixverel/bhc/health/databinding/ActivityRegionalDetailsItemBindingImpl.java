/*
 * Binds a regional-details list item and keeps its text in step with the data bean. mapBindings
 * fills six slots: the two views with ids go to the parent and slots 3 to 5 are found by tag.
 * setData stores the bean, sets the data bit and asks for a rebind. executeBindings later reads
 * the bean's name, signRate and archiveRate into those three text views. invalidateAll and the
 * data bit share mDirtyFlags, and either one makes the next pass rewrite all three texts.
 */
package com.ixverel.bhc.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.health.R;

/**
 * activity_regional_details_item: the root at slot 0, the two actions at slots 1 and 2, the region's name, sign rate and
 * archive rate at slots 3 to 5.
 */
public class ActivityRegionalDetailsItemBindingImpl extends ActivityRegionalDetailsItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 1 and 2 have ids; slots 3 to 5 are located by their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvRegionalDetails, 1);
        sViewsWithIds.put(R.id.tvViewOverview, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ActivityRegionalDetailsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, two views with ids and three bound text views without ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityRegionalDetailsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The views in slots 3 to 5 are the targets in executeBindings; clearing each tag frees it
        // after mapBindings has used it.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after every view field is set, because the pass it schedules
        // writes to them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind and bit 0x1 means data changed; the constructor's
                // call replaces the all-ones start.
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
        // Matches the BR.data id and casts; a value that is not a ListBean throws
        // ClassCastException.
        if (com.ixverel.bhc.health.BR.data == variableId) {
            setData((com.ixverel.bhc.health.bean.RegionalDetailsBean.ListBean) variable);
        } else {
            // Any other id is reported as not part of this layout by returning false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.ixverel.bhc.health.bean.RegionalDetailsBean.ListBean Data) {
        // The field is written before the flag, so a pass triggered by the flag reads the new
        // bean.
        this.mData = Data;
        synchronized(this) {
            // ORs the bit in so that a pending full rebind (0x2) is kept, giving 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of the @Bindable data property that it changed.
        notifyPropertyChanged(com.ixverel.bhc.health.BR.data);
        // Schedules a pass instead of binding now, so several setData calls before it run produce
        // one update.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable fields are registered, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // A flag set while this pass runs stays in mDirtyFlags and leads to another pass.
            mDirtyFlags = 0;
        }
        java.lang.String dataName = null;
        java.lang.String dataSignRate = null;
        java.lang.String dataArchiveRate = null;
        // Read once into a local so the whole pass uses one bean even if setData runs meanwhile.
        com.ixverel.bhc.health.bean.RegionalDetailsBean.ListBean data = mData;

        // 0x3 tests both bits: after construction and one setData the flags are 0x3; after a later
        // setData alone they are 0x1; either passes.
        if ((dirtyFlags & 0x3L) != 0) {
            // With null data the three strings stay null and the views get null text.
            if (data != null) {
                dataName = data.name;
                dataSignRate = data.signRate;
                dataArchiveRate = data.archiveRate;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // setText from TextViewBindingAdapter is given the bean's fields directly, with no
            // formatting.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataSignRate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataArchiveRate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
