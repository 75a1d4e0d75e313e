/*
 * Concrete binding for the examination layout. The constructor maps four slots, the root
 * LinearLayout in slot 0 and the id-bearing views in slots 1 to 3, passes the id-bearing ones to
 * the superclass, clears the root's tag and registers the binding on the root. The layout has no
 * variables and no observed fields, so mDirtyFlags only ever holds the invalidate bit.
 * executeBindings does nothing but clear that bit.
 */
package com.ixverel.bhc.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.health.R;

public class HealthActivityExaminationBindingImpl extends HealthActivityExaminationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must match the casts in the private constructor: 1 is the toolbar, 2
        // the indicator and 3 the pager.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 1);
        sViewsWithIds.put(R.id.m_epidemic_list_indicator, 2);
        sViewsWithIds.put(R.id.m_epidemic_list_vp, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HealthActivityExaminationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, 0 to 3: the root plus the three views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HealthActivityExaminationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[1]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
            , (com.ixverel.bhc.base.widget.FixedViewPager) bindings[3]
            );
        // The root's tag is cleared once mapping is done.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the only flag, 0x1, and schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    /**
     * There is nothing to write to any view, so a pass only clears the flags, and
     * hasPendingBindings then returns false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
