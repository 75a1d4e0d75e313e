/*
 * Concrete binding for the audit layout: it maps the inflated tree into a 5-slot array, hands
 * three views to the superclass and keeps the root layout and a button for itself. There is one
 * click callback, with source id 1. The first executeBindings attaches it to the button through
 * flag 0x2. On click, the handler reads the current fragment and, if one is set, calls
 * showCancelConfirm.
 */
package com.ixverel.bhc.my.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.my.BR;
import com.ixverel.bhc.my.R;

public class MyFragmentRecipeAuditBindingImpl extends MyFragmentRecipeAuditBinding implements com.ixverel.bhc.my.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2–4 are found by resource id. Slots 0 and 1 are the root and the button whose tags
        // the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_iv_recipe_audit, 2);
        sViewsWithIds.put(R.id.my_tv_recipe_audit_wait, 3);
        sViewsWithIds.put(R.id.my_tv_recipe_audit_tips, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public MyFragmentRecipeAuditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array size, covering indices 0–4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MyFragmentRecipeAuditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback31 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 1);
        // Marks bit 0x2 so the first pass attaches the button listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 is the only bit executeBindings tests.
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
        // Unknown variable ids return false and leave state unchanged.
        if (BR.recipeAuditFragment == variableId) {
            setRecipeAuditFragment((com.ixverel.bhc.my.recipe.fragment.RecipeAuditFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecipeAuditFragment(@Nullable com.ixverel.bhc.my.recipe.fragment.RecipeAuditFragment RecipeAuditFragment) {
        this.mRecipeAuditFragment = RecipeAuditFragment;
        synchronized(this) {
            // Sets bit 0x1, which executeBindings does not test. The click handler reads the field
            // directly, so a new fragment is used on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.recipeAuditFragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the setters' lock, so a bit set during this pass survives
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixverel.bhc.my.recipe.fragment.RecipeAuditFragment recipeAuditFragment = mRecipeAuditFragment;
        // Only set by invalidateAll, so the listener is attached on the first pass and after full
        // invalidations.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback31);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // recipeAuditFragment
        com.ixverel.bhc.my.recipe.fragment.RecipeAuditFragment recipeAuditFragment = mRecipeAuditFragment;
        // recipeAuditFragment != null
        boolean recipeAuditFragmentJavaLangObjectNull = false;



        recipeAuditFragmentJavaLangObjectNull = (recipeAuditFragment) != (null);
        // A click before the fragment is set, or after it is cleared, does nothing.
        if (recipeAuditFragmentJavaLangObjectNull) {


            recipeAuditFragment.showCancelConfirm();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recipeAuditFragment
        flag 1 (0x2L): null
    flag mapping end*/
}
