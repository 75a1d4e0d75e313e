package com.elvonia.sq.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvonia.sq.doctor.R;

public class ActivityUnprocessDataItemBindingImpl extends ActivityUnprocessDataItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array built by mapBindings. The constructor casts
        // slots 1 to 11 by these numbers, so changing a number means changing its cast too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headIv, 1);
        sViewsWithIds.put(R.id.nameTv, 2);
        sViewsWithIds.put(R.id.idCardTv, 3);
        sViewsWithIds.put(R.id.mobileTv, 4);
        sViewsWithIds.put(R.id.tagLl, 5);
        sViewsWithIds.put(R.id.tag, 6);
        sViewsWithIds.put(R.id.tagFlow, 7);
        sViewsWithIds.put(R.id.inspectResultInfoLl, 8);
        sViewsWithIds.put(R.id.inspectResultInfoTv, 9);
        sViewsWithIds.put(R.id.viewLine, 10);
        sViewsWithIds.put(R.id.inspectTimeTv, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityUnprocessDataItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 12 slots: the root at 0 plus the eleven views with ids at 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityUnprocessDataItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.ixverel.bhc.base.widget.BHCFlowLayout) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag on the root before setRootTag attaches this binding to it. A later
        // bind on the same view then returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every flag bit. It narrows the flags to 0x2,
        // which is still nonzero, so a first rebind stays pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written under this lock, so a flag set from another thread is not
        // lost between the read and the clear.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the id routed to setItem. Any other id returns false, so the caller knows nothing
        // was set.
        if (17 == variableId) {
            setItem((com.elvonia.sq.doctor.bean.UnProcessDataBean.Result) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the item. No flag is raised and no rebind is requested.
     */
    public void setItem(@Nullable com.elvonia.sq.doctor.bean.UnProcessDataBean.Result Item) {
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
