/*
 * Concrete binding for the account-appeal row, which writes an AccountAppealBean's creation time
 * and content into two TextViews. setItem stores the bean, sets dirty bit 0x1, notifies property
 * 17 and requests a rebind. invalidateAll sets bit 0x2 instead. executeBindings takes the flags
 * under the lock and clears them. If either bit is set it reads gmt_created and content straight
 * from the bean's fields. Those fields are only read there, so changing the bean's fields later
 * does not update the row until setItem or invalidateAll runs again.
 */
package com.elvonia.sq.doctor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityAccountAppealItemBindingImpl extends ActivityAccountAppealItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, only the tagged views are collected: the root and the two TextViews, in
        // slots 0 to 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityAccountAppealItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAccountAppealItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the refresh bit, kept apart from the item bit 0x1 so either one triggers
                // the text update.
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
        switch (variableId) {
            // Item
            case 17 :
                setItem((com.elvonia.sq.doctor.myMessage.accountAppeal.AccountAppealBean) variable);
                break;
            default:
                // An unknown id returns false, which tells the caller this layout has no such
                // variable.
                variableSet = false;
            }
            return variableSet;
        }

    @Override
    public void setItem(@Nullable com.elvonia.sq.doctor.myMessage.accountAppeal.AccountAppealBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // The |= keeps any refresh bit that is already pending; it does not overwrite it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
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
        com.elvonia.sq.doctor.myMessage.accountAppeal.AccountAppealBean Item = mItem;
        java.lang.String ItemGmtCreated = null;
        java.lang.String ItemContent = null;

        // The mask 0x3 covers both bits. For example, after setItem only, the flags are 0x1, 0x1 &
        // 0x3 is nonzero, and both texts are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
                    // When the item is null, both strings stay null and those nulls are still
                    // passed to the TextViews.
                    if (Item != null) {
                        // read Item.gmt_created
                        ItemGmtCreated = Item.gmt_created;
                        // read Item.content
                        ItemContent = Item.content;
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, ItemGmtCreated);
            // The content goes to the second TextView, and the creation time went to the first.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ItemContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Item
        flag 1 (0x2L): null
    flag mapping end*/
}
