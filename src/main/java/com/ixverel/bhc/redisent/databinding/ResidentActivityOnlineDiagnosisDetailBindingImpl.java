/*
 * Concrete binding for resident_activity_online_diagnosis_detail. It finds the root layout,
 * toolbar, web view and progress bar once, through mapBindings, and passes the three child views
 * up to the parent's final fields. The root is tagged with this binding and marked dirty, which
 * queues executeBindings. There are no variables or observed fields, so the dirty bit is the only
 * state. executeBindings just clears it, and hasPendingBindings reports whether it is still set.
 */
package com.ixverel.bhc.redisent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.js_bridge.BridgeWebView;
import com.ixverel.bhc.redisent.R;

public class ResidentActivityOnlineDiagnosisDetailBindingImpl extends ResidentActivityOnlineDiagnosisDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array that mapBindings fills, with slot 0 reserved for the root.
        // Here the web view takes slot 2 and the progress bar slot 3, so the array size of 4 is
        // one past the highest slot.
        sViewsWithIds.put(R.id.BHC_toolbar, 1);
        sViewsWithIds.put(R.id.BHC_web_view, 2);
        sViewsWithIds.put(R.id.BHC_web_progress, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ResidentActivityOnlineDiagnosisDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ResidentActivityOnlineDiagnosisDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. The progress bar sits in
        // slot 3 but is the second view argument, and the web view in slot 2 is the third.
        super(bindingComponent, root, 0
            , (BHCToolbar) bindings[1]
            , (ProgressBar) bindings[3]
            , (BridgeWebView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags was all ones from its initializer, which runs right after super(). This call
        // narrows it to 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All access to mDirtyFlags happens under this lock, so invalidateAll and executeBindings
        // cannot interleave their updates.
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
        // Nothing is stored, and the method returns true for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending flags and resets them in one locked step. Afterwards
        // hasPendingBindings sees 0 and returns false until the next invalidateAll.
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
