/*
 * Rejected-application screen. On start it fetches the stored detail through its own
 * RecipeDetailViewModel, switches the holder view between loading, content and failure, and binds
 * the result for display. Its reapply action posts true on the LiveDataBus key that
 * MyRecipeActivity observes; the host then hides this fragment and shows a RecipeApplyFragment
 * that loads the same detail from the server.
 */
package com.ixverel.bhc.my.recipe.fragment;

import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.MyFragmentRecipeUnpassBinding;
import com.ixverel.bhc.my.recipe.fragment.bean.RecipeDetail;
import com.ixverel.bhc.my.recipe.fragment.viewmodel.RecipeDetailViewModel;

/**
 * Description: 审核未通过界面
 */
public class RecipeUnPassFragment extends BaseBindingFragment<MyFragmentRecipeUnpassBinding> {

    private RecipeDetailViewModel mRecipeDetailViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.my_fragment_recipe_unpass;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        mBinding.setRecipeUnPassFragment(this);
        mRecipeDetailViewModel = ViewModelProviders.of(RecipeUnPassFragment.this).get(RecipeDetailViewModel.class);
    }

    @Override
    public void onReload() {
        // Repeats the start-up fetch; the observer from initListener is still attached and handles
        // the result.
        mRecipeDetailViewModel.getRecipeDetail();
    }

    @Override
    public void initListener() {
        mRecipeDetailViewModel.observe1(RecipeUnPassFragment.this, new BaseObserver<RecipeDetail>() {
            @Override
            public void onSuccess(RecipeDetail response) {
                mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                mBinding.setRecipeDetail(response);
            }

            @Override
            public void onFail(NetResponseInfo response) {
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(response);
                mBinding.bhcCmWidgetIdHolderView.showFailView();
            }
        });

        // The loading view is shown before the request so the holder never shows stale content
        // while waiting.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mRecipeDetailViewModel.getRecipeDetail();
    }

    /**
     * description 点击重新申请按钮
     */
    public void applyAgain(){
        // setValue delivers on the main thread, which suits this click handler. The host checks
        // only that this fragment is attached under its tag and does not read the value.
        LiveDataBus.get().with("my_recipe_key_switch_apply_fragment", Boolean.class).setValue(true);
    }
}
