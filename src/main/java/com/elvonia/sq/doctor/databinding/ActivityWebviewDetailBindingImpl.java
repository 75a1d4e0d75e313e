package com.elvonia.sq.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvonia.sq.doctor.R;

public class ActivityWebviewDetailBindingImpl extends ActivityWebviewDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The id BHC_toolbar fills slot 1, which the constructor casts into the BHCToolbar field.
        sViewsWithIds.put(R.id.BHC_toolbar, 1);
        sViewsWithIds.put(R.id.referralDetailProgress, 2);
        sViewsWithIds.put(R.id.referralDetailWebview, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWebviewDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 4 slots: the root at 0 plus the three views with ids at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityWebviewDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (com.ixverel.bhc.js_bridge.BridgeWebView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the root before setRootTag attaches this binding, so bind on the
        // same view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to 0x1, which is still nonzero, so a first rebind
        // stays pending.
        invalidateAll();
    }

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
        // No observable fields are tracked, since the local field count passed up is 0. So no
        // change is ever reported.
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
