/*
 * Binds the recipe-apply layout's views to a RecipeApplyFragment and a RecipeDetail. The
 * constructor maps the inflated view tree into an 18-slot array and passes the typed views to the
 * superclass. It then creates five click callbacks, each with its own source id, and marks
 * everything dirty. Setters record which variable changed in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those flags under a lock and applies only the work their
 * bits select. Clicks reach the fragment through _internalCallbackOnClick, and typing in the
 * ID-card field flows back into recipeDetail.idCardNum through an inverse-binding listener.
 */
package com.ixverel.bhc.my.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.my.BR;
import com.ixverel.bhc.my.R;

/**
 * Implements the callback Listener so that every click callback built in the constructor reports
 * back to this one object with its source id.
 */
public class MyFragmentRecipeApplyBindingImpl extends MyFragmentRecipeApplyBinding implements com.ixverel.bhc.my.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views looked up by resource id go to slots 7–17 of the bindings array. Slots 0–6 hold
        // the views whose tags the constructor clears and whose listeners or text executeBindings
        // sets.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_ll_recipe_apply_root, 7);
        sViewsWithIds.put(R.id.my_tv_recipe_apply_tips, 8);
        sViewsWithIds.put(R.id.my_rl_recipe_apply_id_card, 9);
        sViewsWithIds.put(R.id.my_divider_recipe_apply_id_card, 10);
        sViewsWithIds.put(R.id.my_rl_recipe_apply_job_register, 11);
        sViewsWithIds.put(R.id.my_divider_recipe_apply_job_comp, 12);
        sViewsWithIds.put(R.id.my_rl_recipe_apply_job_comp, 13);
        sViewsWithIds.put(R.id.my_divider_recipe_apply_job_skill, 14);
        sViewsWithIds.put(R.id.my_rl_recipe_apply_job_skill, 15);
        sViewsWithIds.put(R.id.my_rl_recipe_apply_id_number, 16);
        sViewsWithIds.put(R.id.my_tv_recipe_apply_text, 17);
    }
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener myEdRecipeApplyandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of recipeDetail.idCardNum
            //         is recipeDetail.idCardNum = ((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(myEdRecipeApply);
            // localize variables for thread safety
            // recipeDetail != null
            boolean recipeDetailJavaLangObjectNull = false;
            // recipeDetail
            com.ixverel.bhc.my.recipe.fragment.bean.RecipeDetail recipeDetail = mRecipeDetail;



            recipeDetailJavaLangObjectNull = (recipeDetail) != (null);
            // With no RecipeDetail set, the typed text is dropped instead of being stored
            // anywhere.
            if (recipeDetailJavaLangObjectNull) {




                recipeDetail.idCardNum = ((java.lang.String) callbackArg_0);
            }
        }
    };

    public MyFragmentRecipeApplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the bindings array size, covering the indices 0–17 used below and in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private MyFragmentRecipeApplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[0]
            , (android.widget.Button) bindings[6]
            , (com.ixverel.bhc.base.ahwidget.PaddingDividerView) bindings[10]
            , (com.ixverel.bhc.base.ahwidget.PaddingDividerView) bindings[12]
            , (com.ixverel.bhc.base.ahwidget.PaddingDividerView) bindings[14]
            , (com.ixverel.bhc.base.widget.edit_text.IdCardEditText) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            );
        this.bhcCmWidgetIdHolderView.setTag(null);
        this.myBtnRecipeCommitApply.setTag(null);
        this.myEdRecipeApply.setTag(null);
        this.myIvRecipeApplyIdCard.setTag(null);
        this.myIvRecipeApplyJobComp.setTag(null);
        this.myIvRecipeApplyJobRegister.setTag(null);
        this.myIvRecipeApplyJobSkill.setTag(null);
        // Tags the root so this binding can later be found from the root view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 4);
        mCallback4 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 5);
        mCallback5 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 1);
        // Sets only flag 0x4, yet the first executeBindings attaches every listener and also sets
        // the text, because 0x4 falls inside both masks (0x4 and 0x6).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone already selects every block in
                // executeBindings, so any other pending bits add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. No included layouts or child bindings need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids return false and change nothing. A wrong object type for a known id
        // fails at the cast.
        boolean variableSet = true;
        if (BR.recipeApplyFragment == variableId) {
            setRecipeApplyFragment((com.ixverel.bhc.my.recipe.fragment.RecipeApplyFragment) variable);
        }
        else if (BR.recipeDetail == variableId) {
            setRecipeDetail((com.ixverel.bhc.my.recipe.fragment.bean.RecipeDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecipeApplyFragment(@Nullable com.ixverel.bhc.my.recipe.fragment.RecipeApplyFragment RecipeApplyFragment) {
        // Sets bit 0x1, which executeBindings never tests alone. The fragment is read at click
        // time in _internalCallbackOnClick, so a new fragment takes effect on the next click
        // without view work.
        this.mRecipeApplyFragment = RecipeApplyFragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.recipeApplyFragment);
        super.requestRebind();
    }
    @Override
    public void setRecipeDetail(@Nullable com.ixverel.bhc.my.recipe.fragment.bean.RecipeDetail RecipeDetail) {
        // Sets bit 0x2, which the 0x6 mask picks up to refresh the field text. Example:
        // invalidateAll gives 0x4, and a following setRecipeDetail makes it 0x6, so both blocks
        // run.
        this.mRecipeDetail = RecipeDetail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.recipeDetail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (local field count 0), so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the same lock the setters use. A setter racing this
        // pass sets its bit after the clear, and that bit stays for the next pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recipeDetailIdCardNum = null;
        com.ixverel.bhc.my.recipe.fragment.RecipeApplyFragment recipeApplyFragment = mRecipeApplyFragment;
        com.ixverel.bhc.my.recipe.fragment.bean.RecipeDetail recipeDetail = mRecipeDetail;

        // Runs for a new RecipeDetail (0x2) or a full invalidation (0x4). A null detail leaves the
        // value null, so the field is set to null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (recipeDetail != null) {
                    // read recipeDetail.idCardNum
                    recipeDetailIdCardNum = recipeDetail.idCardNum;
                }
        }
        // Bit 0x4 is set only by invalidateAll, so listeners are attached on the first pass and
        // after each full invalidation, not on every variable change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.myBtnRecipeCommitApply.setOnClickListener(mCallback7);
            // Only the inverse listener is installed. The three null callbacks mean no before, on
            // or after text hooks run.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.myEdRecipeApply, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, myEdRecipeApplyandroidTextAttrChanged);
            this.myIvRecipeApplyIdCard.setOnClickListener(mCallback3);
            this.myIvRecipeApplyJobComp.setOnClickListener(mCallback5);
            this.myIvRecipeApplyJobRegister.setOnClickListener(mCallback4);
            this.myIvRecipeApplyJobSkill.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the text is unchanged. Writing
            // back the value the inverse listener just stored therefore does not disturb the
            // cursor or loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myEdRecipeApply, recipeDetailIdCardNum);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // recipeApplyFragment
        com.ixverel.bhc.my.recipe.fragment.RecipeApplyFragment recipeApplyFragment = mRecipeApplyFragment;
        // recipeApplyFragment != null
        boolean recipeApplyFragmentJavaLangObjectNull = false;



        // Each case re-checks the locally copied fragment, so clicks before
        // setRecipeApplyFragment, or after it is set to null, do nothing. Source ids other than
        // 1–5 also do nothing.
        switch(sourceId) {
            case 1: {

                recipeApplyFragmentJavaLangObjectNull = (recipeApplyFragment) != (null);
                if (recipeApplyFragmentJavaLangObjectNull) {



                    recipeApplyFragment.onImageClick(1);
                }
                break;
            }
            case 2: {

                recipeApplyFragmentJavaLangObjectNull = (recipeApplyFragment) != (null);
                if (recipeApplyFragmentJavaLangObjectNull) {



                    recipeApplyFragment.onImageClick(2);
                }
                break;
            }
            case 3: {

                recipeApplyFragmentJavaLangObjectNull = (recipeApplyFragment) != (null);
                if (recipeApplyFragmentJavaLangObjectNull) {



                    recipeApplyFragment.onImageClick(3);
                }
                break;
            }
            case 4: {

                recipeApplyFragmentJavaLangObjectNull = (recipeApplyFragment) != (null);
                if (recipeApplyFragmentJavaLangObjectNull) {



                    recipeApplyFragment.onImageClick(4);
                }
                break;
            }
            case 5: {

                recipeApplyFragmentJavaLangObjectNull = (recipeApplyFragment) != (null);
                if (recipeApplyFragmentJavaLangObjectNull) {


                    // Id 5 is the commit button, the only callback that does not go to
                    // onImageClick.
                    recipeApplyFragment.onCommitClick();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recipeApplyFragment
        flag 1 (0x2L): recipeDetail
        flag 2 (0x4L): null
    flag mapping end*/
}
