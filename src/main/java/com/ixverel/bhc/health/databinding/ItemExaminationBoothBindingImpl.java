/*
 * Writes the name of the current Item into one TextView and passes the RecyclerView at slot 1 to
 * the parent's field. setItemInfo sets bit 0x1, and invalidateAll sets bit 0x2 to force a refresh.
 * executeBindings takes the flags and clears them under the lock, reads getName in a first step
 * and writes the text in a second. Both steps are guarded by mask 0x3, so either kind of change
 * causes one text update.
 */
package com.ixverel.bhc.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.health.R;

/**
 * item_examination_booth: the root at slot 0, the options at slot 1 and the item's name at slot 2.
 */
public class ItemExaminationBoothBindingImpl extends ItemExaminationBoothBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the list has an id; the root and the name view take slots 0 and 2 without one.
        sViewsWithIds.put(R.id.rvExaminationBoothList, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemExaminationBoothBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, the list and the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemExaminationBoothBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Clears the mapping tag on the name view, as on the root above.
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Forces the first pass to set the text even if no item is ever given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, which on its own falls inside mask 0x3 and refreshes the text.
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
        // Any other id returns false without storing anything.
        if (com.ixverel.bhc.health.BR.itemInfo == variableId) {
            setItemInfo((com.ixverel.bhc.health.bean.Item) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemInfo(@Nullable com.ixverel.bhc.health.bean.Item ItemInfo) {
        // The field is set before the flag so that the pass triggered by the flag sees this item.
        this.mItemInfo = ItemInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ixverel.bhc.health.BR.itemInfo);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemInfoName = null;
        // The item is read once, outside the lock; a setter that runs after this read also sets a
        // flag, so its item is shown on the next pass.
        com.ixverel.bhc.health.bean.Item itemInfo = mItemInfo;

        // After only invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so the name is read
        // again even without a new item.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves itemInfoName null, so the text view shows nothing.
            if (itemInfo != null) {
                itemInfoName = itemInfo.getName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs under the same mask as the read, so the text is written only when the name was
            // recomputed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemInfoName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
