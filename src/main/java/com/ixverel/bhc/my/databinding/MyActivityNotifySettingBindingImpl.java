/*
 * Concrete binding for the notification settings layout: it locates the root and the six views
 * with ids through mapBindings and hands them to the parent constructor. The layout has no
 * variables or expressions, so setVariable, onFieldChange and executeBindings do nothing beyond
 * clearing the dirty flag.
 */
package com.ixverel.bhc.my.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.my.R;

public class MyActivityNotifySettingBindingImpl extends MyActivityNotifySettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids to indexes 1 to 6, with the root at 0, which is why mapBindings gets an
        // array size of 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 1);
        sViewsWithIds.put(R.id.sb_notify_tips, 2);
        sViewsWithIds.put(R.id.sb_notify_sound, 3);
        sViewsWithIds.put(R.id.sb_notify_shock, 4);
        sViewsWithIds.put(R.id.sb_notify_show_detail, 5);
        sViewsWithIds.put(R.id.sb_notify_night_set, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MyActivityNotifySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MyActivityNotifySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the index order: night set is
        // at 6, shock at 4, show detail at 5, sound at 3 and tips at 2.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[1]
            , (com.ixverel.bhc.base.widget.SwitchButton) bindings[6]
            , (com.ixverel.bhc.base.widget.SwitchButton) bindings[4]
            , (com.ixverel.bhc.base.widget.SwitchButton) bindings[5]
            , (com.ixverel.bhc.base.widget.SwitchButton) bindings[3]
            , (com.ixverel.bhc.base.widget.SwitchButton) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag; only hasPendingBindings looks at it.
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
        // Accepts every id and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flag makes hasPendingBindings return false once this pass has run.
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
