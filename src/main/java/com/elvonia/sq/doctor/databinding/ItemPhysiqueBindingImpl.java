/*
 * Binds one Physique bean to its list row. The constructor maps the inflated views into four slots
 * and hands three of them to the parent binding. setPhysique stores the bean and marks it dirty,
 * and executeBindings later writes the bean's ctime into a text view and its body type list into a
 * flow layout. A long of dirty flags, read and changed only under synchronized(this), is shared by
 * the setter, invalidateAll, hasPendingBindings and executeBindings: bit 0x1 means the bean
 * changed and bit 0x2 means a full rebind.
 */
package com.elvonia.sq.doctor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;

public class ItemPhysiqueBindingImpl extends ItemPhysiqueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_follow_list_detail_name, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemPhysiqueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPhysiqueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.ixverel.bhc.base.widget.BHCFlowLayout) bindings[2]
            );
        this.itemFollowListDetailLastTime.setTag(null);
        this.mPhysiqueResultFlowly.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the all-ones starting value of the flags is
        // replaced by 0x2 before the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only this variable id is accepted. Any other id returns false and changes nothing, while
        // a non-Physique object under this id fails the cast with ClassCastException.
        if (153 == variableId) {
            setPhysique((com.elvonia.sq.doctor.bean.Physique) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPhysique(@Nullable com.elvonia.sq.doctor.bean.Physique Physique) {
        this.mPhysique = Physique;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(153);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setter called during the
            // pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elvonia.sq.doctor.bean.Physique physique = mPhysique;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null bean gives null for both values, so the text view is cleared and the flow
            // layout adapter receives a null list instead of keeping stale data.
            java.lang.String physiqueCtime = physique == null ? null : physique.getCtime();
            java.util.List<java.lang.String> physiqueBodyTypeList = physique == null ? null : physique.getBodyTypeList();
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemFollowListDetailLastTime, physiqueCtime);
            com.elvonia.sq.doctor.viewadapter.FlowLayoutBindingAdapter.showFlowLayout(this.mPhysiqueResultFlowly, physiqueBodyTypeList);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): physique
        flag 1 (0x2L): null
    flag mapping end*/
}
