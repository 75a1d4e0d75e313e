/*
 * Binds one row of the family medicine service list. The constructor maps a four-slot array: it
 * passes the id-mapped image to the parent and keeps the root and the two text views that carry
 * expressions. setItem, which setVariable also reaches with BR.item, stores the bean, raises dirty
 * bit 0x1 and requests a rebind, and executeBindings later copies the bean's title and content
 * into the two text views. Dirty bit 0x2 stands for invalidateAll, and either bit leads to the
 * same full refresh.
 */
package com.ixverel.bhc.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.health.R;

/**
 * activity_family_medicine_service_item: the root at slot 0, the image at slot 1, the service's title and content at slots
 * 2 and 3.
 */
public class ActivityFamilyMedicineServiceItemBindingImpl extends ActivityFamilyMedicineServiceItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image is found by id. The text views in slots 2 and 3 are found through their
        // binding tags, so they are fields but are absent from this map.
        sViewsWithIds.put(R.id.familyMedicineServiceImage, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityFamilyMedicineServiceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, the image, the title text and the content text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityFamilyMedicineServiceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        // Each expression view's binding tag is cleared once its view has been captured.
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks everything stale, and executeBindings treats it the same as a changed
                // item.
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
        if (com.ixverel.bhc.health.BR.item == variableId) {
            // A non-null object that is not a FamilyMedicineServiceBean throws ClassCastException
            // here. Null is stored as is.
            setItem((com.ixverel.bhc.health.bean.FamilyMedicineServiceBean) variable);
        } else {
            // Unknown ids return false, which tells the caller that this binding has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ixverel.bhc.health.bean.FamilyMedicineServiceBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR-ing keeps a pending invalidateAll bit (0x2) next to the item bit.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear that item changed now. The text views change only in the next
        // executeBindings.
        notifyPropertyChanged(com.ixverel.bhc.health.BR.item);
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
        java.lang.String itemTitle = null;
        java.lang.String itemContent = null;
        // mItem is read once, so both texts in this pass come from the same bean.
        com.ixverel.bhc.health.bean.FamilyMedicineServiceBean item = mItem;

        // The mask 0x3 covers both bits. For example, after only setItem, dirtyFlags is 0x1 and
        // 0x1 & 0x3 = 1, so both texts are refreshed. A null item leaves both strings null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.title
                itemTitle = item.title;
                // read item.content
                itemContent = item.content;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Null strings clear the text views. The adapter skips the update when the shown text
            // already equals the new text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
