/*
 * Writes the label of the current Option into tvItemBoothName, the parent's public TextView at
 * slot 1. setOption sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings takes a snapshot
 * of the flags and clears them under the lock, then reads the label and writes it to the view
 * whenever either bit was set.
 */
package com.ixverel.bhc.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.health.R;

/**
 * item_examination_booth_item: the root at slot 0 and the option's label on tvItemBoothName at slot 1.
 */
public class ItemExaminationBoothItemBindingImpl extends ItemExaminationBoothItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The label view's id takes slot 1 because slot 0 is kept for the root.
        sViewsWithIds.put(R.id.tvItemBoothName, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemExaminationBoothItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the label view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemExaminationBoothItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root for mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces the first pass to write the label even if setOption is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, which falls inside mask 0x3 and refreshes the label.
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
        // Only the option id is accepted; any other id returns false.
        if (com.ixverel.bhc.health.BR.option == variableId) {
            setOption((com.ixverel.bhc.health.bean.Option) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOption(@Nullable com.ixverel.bhc.health.bean.Option Option) {
        // The field is assigned before the flag, so the pass the flag triggers reads this option.
        this.mOption = Option;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ixverel.bhc.health.BR.option);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String optionLabel = null;
        // Read once into a local, so both steps below use the same option even if a setter runs in
        // between.
        com.ixverel.bhc.health.bean.Option option = mOption;

        // After only setOption the flags are 0x1, and 0x1 & 0x3 = 0x1, so the label is read.
        if ((dirtyFlags & 0x3L) != 0) {
            if (option != null) {
                // A null option leaves optionLabel null, so the label view shows nothing.
                optionLabel = option.getLabel();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Writes the public tvItemBoothName field, so a caller that changes its text directly
            // is overwritten on the next pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemBoothName, optionLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
