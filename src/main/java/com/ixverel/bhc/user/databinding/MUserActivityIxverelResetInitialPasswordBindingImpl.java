/*
 * Concrete binding for the reset-initial-password layout, which has no variables or observed
 * fields, so all its work happens at construction. The public constructor asks the library to walk
 * the root's tree into a six-slot array, and sViewsWithIds puts each view with an id at a fixed
 * index. The private constructor then casts those slots into the parent's fields. After that the
 * dirty-flag methods only track whether a rebind was requested, and executeBindings clears the
 * flag without setting anything on the views.
 */
package com.ixverel.bhc.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.user.R;

import talriro.com.login.inputview.WYInputPasswordView;

public class MUserActivityIxverelResetInitialPasswordBindingImpl extends MUserActivityIxverelResetInitialPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 is kept for the root, so the five views with ids take slots 1 to 5 and
        // mapBindings is asked for an array of size 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.change_pwd, 1);
        sViewsWithIds.put(R.id.pwd_divider, 2);
        sViewsWithIds.put(R.id.change_pwd_repeat, 3);
        sViewsWithIds.put(R.id.pwd_repeat_divider, 4);
        sViewsWithIds.put(R.id.change_pwd_btn, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MUserActivityIxverelResetInitialPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MUserActivityIxverelResetInitialPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (WYInputPasswordView) bindings[1]
            , (android.widget.Button) bindings[5]
            , (WYInputPasswordView) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout marker used while mapping, and setRootTag
        // then stores this binding on the root so a later bind finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit, and hasPendingBindings reports true until
                // executeBindings resets it to 0.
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
        switch (localFieldId) {
        }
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
