/*
 * Concrete binding for the signature layout. The constructor collects the root and seven id-tagged
 * views into an eight-slot array and passes them to the parent in the parent's parameter order.
 * With no variables or observed fields, the dirty flag is the only state: it is set on
 * invalidation and cleared on each binding pass.
 */
package com.ixverel.bhc.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.R;

public class BhcCmActivitySignBindingImpl extends BhcCmActivitySignBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow layout order, with the container first and the next button last;
        // slot 0 stays reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signature_pad_container, 1);
        sViewsWithIds.put(R.id.sign_hint, 2);
        sViewsWithIds.put(R.id.signature_pad, 3);
        sViewsWithIds.put(R.id.ll_btn_container, 4);
        sViewsWithIds.put(R.id.btn_signature_back, 5);
        sViewsWithIds.put(R.id.btn_signature_clear, 6);
        sViewsWithIds.put(R.id.btn_signature_next, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public BhcCmActivitySignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 = the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BhcCmActivitySignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked out of order to match the parent's alphabetical parameters: slot 5 (the
        // back button) goes first and slot 1 (the container) goes last.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.ixverel.bhc.base.ahwidget.signatureView.SignaturePad) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's mapping tag, then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets dirty flag 0x1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings clears the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and stores nothing, since the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Swaps the flags to zero under the lock; nothing else is bound.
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
