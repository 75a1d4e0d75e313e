/*
 * Shows a RecipeDetail's remark in the tips TextView and forwards clicks on the button in slot 2
 * to RecipeUnPassFragment.applyAgain. Both variables share mDirtyFlags: the fragment setter sets
 * bit 0x1, the detail setter bit 0x2, and invalidateAll sets 0x4. executeBindings rewrites the
 * text when the detail changed or a full rebind is pending. It sets the single listener only on a
 * full rebind, because the click handler reads the fragment again at each click.
 */
package com.ixverel.bhc.my.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixverel.bhc.my.BR;
import com.ixverel.bhc.my.R;

/**
 * Binds the recipe page of a failed audit: the audit remark as its tips, and the apply-again button
 * forwarding to the fragment.
 */
public class MyFragmentRecipeUnpassBindingImpl extends MyFragmentRecipeUnpassBinding implements com.ixverel.bhc.my.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are found by id. Slots 0 to 2 come from layout tags, and slot 1 is the tips
        // view held by the base class.
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 3);
        sViewsWithIds.put(R.id.my_iv_recipe_un_pass, 4);
        sViewsWithIds.put(R.id.my_tv_recipe_un_pass_status, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public MyFragmentRecipeUnpassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 6 covers slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MyFragmentRecipeUnpassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the holder view, image, status text and tips text in its own
        // parameter order, so slot 1 is passed last.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // myTvRecipeUnPassTips is already assigned by the base constructor, so only its tag is
        // cleared here.
        this.myTvRecipeUnPassTips.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts the fragment or the detail; any other id returns false without changing state.
        if (BR.recipeUnPassFragment == variableId) {
            setRecipeUnPassFragment((com.ixverel.bhc.my.recipe.fragment.RecipeUnPassFragment) variable);
        }
        else if (BR.recipeDetail == variableId) {
            setRecipeDetail((com.ixverel.bhc.my.recipe.fragment.bean.RecipeDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which no branch of executeBindings tests on its own, so setting only the
     * fragment changes no view.
     */
    public void setRecipeUnPassFragment(@Nullable com.ixverel.bhc.my.recipe.fragment.RecipeUnPassFragment RecipeUnPassFragment) {
        this.mRecipeUnPassFragment = RecipeUnPassFragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.recipeUnPassFragment);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which makes the next executeBindings rewrite the tips text.
     */
    public void setRecipeDetail(@Nullable com.ixverel.bhc.my.recipe.fragment.bean.RecipeDetail RecipeDetail) {
        this.mRecipeDetail = RecipeDetail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.recipeDetail);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixverel.bhc.my.recipe.fragment.bean.RecipeDetail recipeDetail = mRecipeDetail;
        String recipeDetailRemark = null;
        // 0x6 means the detail changed or a full rebind is pending. Example: flags 0x2 pass
        // because 0x2 & 0x6 = 0x2, while flags 0x1 do not. A null detail sets the tips text to
        // null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (recipeDetail != null) {
                recipeDetailRemark = recipeDetail.remark;
            }
            TextViewBindingAdapter.setText(this.myTvRecipeUnPassTips, recipeDetailRemark);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read at click time. Before a fragment is set, a tap does nothing.
        com.ixverel.bhc.my.recipe.fragment.RecipeUnPassFragment recipeUnPassFragment = mRecipeUnPassFragment;
        if (recipeUnPassFragment != null) {
            recipeUnPassFragment.applyAgain();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recipeUnPassFragment
        flag 1 (0x2L): recipeDetail
        flag 2 (0x4L): null
    flag mapping end*/
}
