/*
 * Fills the team-sign binding from an inflated root. mapBindings collects five views: the root
 * RelativeLayout at slot 0 and four children with ids at slots 1–4. The layout has no variables or
 * expressions, so executeBindings only clears the single dirty bit, and hasPendingBindings reports
 * true until it has run.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.redisent.R;

public class ResidentActivityResidentTeamSignBindingImpl extends ResidentActivityResidentTeamSignBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Children found by id occupy slots 1–4. Slot 0 is the tagged root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 1);
        sViewsWithIds.put(R.id.resident_et_search, 2);
        sViewsWithIds.put(R.id.resident_team_sign_indicator, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }

    public ResidentActivityResidentTeamSignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ResidentActivityResidentTeamSignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rlSearchContainer receives bindings[0], which is the root view itself.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[1]
            , (com.ixverel.bhc.base.widget.BHCSearchEditView) bindings[2]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        // Clears the root's tag once it has been mapped.
        this.rlSearchContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. It marks a pending pass that has no views to write.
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
        // Accepts every variable id as handled without storing anything, because the layout
        // declares no variables.
        boolean variableSet = true;
        return variableSet;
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
        // Clearing the flags under the lock is the whole pass. Afterwards hasPendingBindings
        // returns false.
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
