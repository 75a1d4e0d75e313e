/*
 * Concrete binding for fragment_health_data_home1 that only locates views and has no expressions
 * to evaluate. The constructor fills the bindings array once, using sViewsWithIds for views found
 * by id and the root's tag for slot 0, then passes each slot to the parent constructor. The
 * dirty-flag methods keep the rebind cycle running. executeBindings only clears the flags, so a
 * rebind changes no view.
 */
package com.ixverel.bhc.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.health.R;

public class FragmentHealthDataHome1BindingImpl extends FragmentHealthDataHome1Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 15 are found by id. Slot 0, the root HolderView, is the one view found by its
        // tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.data_manager1_tag_group, 1);
        sViewsWithIds.put(R.id.tv_last_record, 2);
        sViewsWithIds.put(R.id.llLastRecord1, 3);
        sViewsWithIds.put(R.id.tvValue1, 4);
        sViewsWithIds.put(R.id.tvLabel1, 5);
        sViewsWithIds.put(R.id.llLastRecord2, 6);
        sViewsWithIds.put(R.id.tvValue2, 7);
        sViewsWithIds.put(R.id.tvLabel2, 8);
        sViewsWithIds.put(R.id.llLastRecord3, 9);
        sViewsWithIds.put(R.id.tvValue3, 10);
        sViewsWithIds.put(R.id.tvLabel3, 11);
        sViewsWithIds.put(R.id.healthDataStatusView, 12);
        sViewsWithIds.put(R.id.viewDivider, 13);
        sViewsWithIds.put(R.id.healthDataChartView, 14);
        sViewsWithIds.put(R.id.btnManualRecord, 15);
    }

    public FragmentHealthDataHome1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: slot 0 for the root and slots 1 to 15 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentHealthDataHome1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot given in the id map above; for example, the button comes from
        // slot 15 and the divider from slot 13.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[0]
            , (android.widget.Button) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.ixverel.bhc.health.widget.HealthDataChartView) bindings[14]
            , (com.ixverel.bhc.health.widget.HealthDataStatusView) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[13]
            );
        // The root's lookup tag is cleared once mapping is done.
        this.bhcCmWidgetIdHolderView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. Setting it makes hasPendingBindings report true until
                // executeBindings runs.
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
        // No observable objects are registered (the local field count is 0), so no field change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only clears the pending flag. With nothing bound, the rebind writes no view.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
