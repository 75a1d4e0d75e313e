/*
 * Keeps the item_examination_create_child views in step with an Item. setItemInfo sets dirty bit
 * 0x1, and invalidateAll, called from the constructor, sets bit 0x2. Either bit makes
 * executeBindings refresh the views from the item, and bit 0x2 alone also attaches text watchers.
 * Their listeners copy text edits back with setValue. The flags are read and cleared under the
 * object's lock, so a change made after that point is kept for the next pass.
 */
package com.ixverel.bhc.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.health.R;

/**
 * item_examination_create_child: the root at slot 0, the views with ids after it and the name label at slot 6; the item's
 * name shows on the label and its value both ways on the value field and the value text.
 */
public class ItemExaminationCreateChildBindingImpl extends ItemExaminationCreateChildBinding  {

    /**
     * No layouts are included here, so this stays null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0, the root, and
        // slot 6, the label, have no id entry and are found through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clItemSection, 1);
        sViewsWithIds.put(R.id.etItemSectionValue, 2);
        sViewsWithIds.put(R.id.rvExaminationChildList, 3);
        sViewsWithIds.put(R.id.tvItemSectionValue, 4);
        sViewsWithIds.put(R.id.tvSectionDelete, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etItemSectionValueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of itemInfo.value
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etItemSectionValue);
            com.ixverel.bhc.health.bean.Item itemInfo = mItemInfo;
            if (itemInfo != null) {
                itemInfo.setValue(callbackArg_0);
            }
        }
    };
    /**
     * Writes to the same value property as the edit field's listener. This binding observes no
     * fields, so after one view is edited the other keeps its old text until a later rebind.
     */
    private androidx.databinding.InverseBindingListener tvItemSectionValueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of itemInfo.value
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvItemSectionValue);
            com.ixverel.bhc.health.bean.Item itemInfo = mItemInfo;
            if (itemInfo != null) {
                itemInfo.setValue(callbackArg_0);
            }
        }
    };

    public ItemExaminationCreateChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, the five views with ids and the unnamed label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemExaminationCreateChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.ixverel.bhc.health.widget.ExaminationEditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker that was used to locate this view, leaving
        // the view's tag free.
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view, so a later bind of the same view returns this
        // instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first full pass, which includes attaching the
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x2 triggers everything bit 0x1 does;
                // overwriting a pending 0x1 loses nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the itemInfo id is accepted; any other id returns false, telling the caller this
        // layout has no such variable.
        if (com.ixverel.bhc.health.BR.itemInfo == variableId) {
            setItemInfo((com.ixverel.bhc.health.bean.Item) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemInfo(@Nullable com.ixverel.bhc.health.bean.Item ItemInfo) {
        this.mItemInfo = ItemInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells listeners on this binding that itemInfo changed.
        // requestRebind then schedules executeBindings, so several setter calls in a row lead to a
        // single pass.
        notifyPropertyChanged(com.ixverel.bhc.health.BR.itemInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the Item never reach here;
        // calling setItemInfo again is what refreshes the views.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared in one locked step; a setter running after this point
            // schedules a fresh pass instead of having its flag wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemInfoName = null;
        java.lang.String itemInfoValue = null;
        com.ixverel.bhc.health.bean.Item itemInfo = mItemInfo;

        // For example, after setItemInfo alone the flags are 0x1: 0x1 & 0x3 is nonzero, so the
        // texts update, but 0x1 & 0x2 is zero, so the watchers are not attached again. Right after
        // construction the flags are 0x2, and both blocks run.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves the name and value null, so all three views are cleared.
            if (itemInfo != null) {
                // read itemInfo.name
                itemInfoName = itemInfo.getName();
                // read itemInfo.value
                itemInfoValue = itemInfo.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // On the first pass the texts are set before any watcher is attached, so the initial
            // values do not fire the listeners and call setValue.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etItemSectionValue, itemInfoValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, itemInfoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemSectionValue, itemInfoValue);
        }
        // Attaching the watchers once per invalidateAll is enough, because the listeners read
        // mItemInfo at the moment of each edit and so follow whichever item is current.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etItemSectionValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etItemSectionValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvItemSectionValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvItemSectionValueandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
