/*
 * Drives one TextView from two variables: its text comes from the Bottom bean's sectionTitle, and
 * its visibility comes from isShow. Each input has its own dirty bit: bottom is 0x1, isShow is
 * 0x2, and invalidateAll sets 0x4. executeBindings tests mask 0x5 for the text and mask 0x6 for
 * the visibility, so a change to one variable only touches the view property that depends on it,
 * while a full refresh touches both. The flags are read and cleared under the object's lock, and
 * the variables are read into locals after that.
 */
package com.ixverel.bhc.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.health.R;

/**
 * item_examination_create_bottom: the root at slot 0 and the form's number at slot 1, shown while isShow.
 */
public class ItemExaminationCreateBottomBindingImpl extends ItemExaminationCreateBottomBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are listed, so the root and the text view take slots 0 and 1 without them.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemExaminationCreateBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemExaminationCreateBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the mapping tag on the text view, as on the root above.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces the first pass to set both the text and the visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks, 0x5 and 0x6, so a full refresh recomputes both
                // properties.
                mDirtyFlags = 0x4L;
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
        // The ids are compared in turn; an id matching neither variable returns false.
        if (com.ixverel.bhc.health.BR.bottom == variableId) {
            setBottom((com.ixverel.bhc.health.bean.Bottom) variable);
        } else if (com.ixverel.bhc.health.BR.isShow == variableId) {
            setIsShow((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBottom(@Nullable com.ixverel.bhc.health.bean.Bottom Bottom) {
        // The field is set before bit 0x1, so the pass that sees the bit also sees this bean.
        this.mBottom = Bottom;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ixverel.bhc.health.BR.bottom);
        super.requestRebind();
    }

    @Override
    public void setIsShow(@Nullable java.lang.Boolean IsShow) {
        this.mIsShow = IsShow;
        synchronized(this) {
            // Bit 0x2 is the isShow bit, separate from bottom's 0x1.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.ixverel.bhc.health.BR.isShow);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable fields are tracked, so every change returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bottomSectionTitle = null;
        int isShowViewVISIBLEViewGONE = 0;
        com.ixverel.bhc.health.bean.Bottom bottom = mBottom;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsShow = false;
        java.lang.Boolean isShow = mIsShow;

        // 0x5 is bottom's bit plus the refresh bit; after only setIsShow the flags are 0x2, and
        // 0x2 & 0x5 = 0, so the title is not read.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null Bottom leaves the title null, so the text view shows nothing.
            if (bottom != null) {
                // read bottom.sectionTitle
                bottomSectionTitle = bottom.getSectionTitle();
            }
        }
        // 0x6 is isShow's bit plus the refresh bit; after only setIsShow, 0x2 & 0x6 = 0x2, so the
        // visibility is recomputed.
        if ((dirtyFlags & 0x6L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(isShow)
            androidxDatabindingViewDataBindingSafeUnboxIsShow = androidx.databinding.ViewDataBinding.safeUnbox(isShow);
            // read isShow ? View.VISIBLE : View.GONE
            isShowViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxIsShow ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // The text is written only when bottom changed or a full refresh is pending.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, bottomSectionTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null isShow into false, so the view is GONE until isShow is set to
            // true; GONE also takes it out of the layout.
            this.mboundView1.setVisibility(isShowViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
