/*
 * Implements the epidemic control binding for a layout with no variables. It maps four view slots,
 * passes three of them to the parent constructor and keeps the root privately. The dirty flag has
 * a single full-refresh bit, 0x1, which executeBindings only clears, so rebinding never changes
 * any view.
 */
package com.ixverel.bhc.health.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.widget.FixedViewPager;
import com.ixverel.bhc.health.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * @description 疫情防控Binding实现类
 */
public class ActivityEpidemicControlBindingImpl extends ActivityEpidemicControlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 come from view ids; slot 0, the root, is located through its tag, which the
        // constructor then clears.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 1);
        sViewsWithIds.put(R.id.m_epidemic_list_indicator, 2);
        sViewsWithIds.put(R.id.m_epidemic_list_vp, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    public ActivityEpidemicControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four is the slot count, covering indices 0 through 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityEpidemicControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (BHCToolbar) bindings[1]
                , (MagicIndicator) bindings[2]
                , (FixedViewPager) bindings[3]
        );
        // Marks everything dirty until invalidateAll narrows the mask to 0x1 and schedules a pass.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables; nothing is stored, and the method returns true for
        // whatever id it receives.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only clearing the flags matters here, so hasPendingBindings reports false after the
        // first pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
