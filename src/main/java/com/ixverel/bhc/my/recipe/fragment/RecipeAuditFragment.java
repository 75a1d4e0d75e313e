/*
 * Pending-review screen whose action is withdrawing the application: showCancelConfirm asks the
 * user, cancelRecipeApply sends the request through RecipeAuditViewModel, and the observer set in
 * initListener handles the reply. On success it stores status "3", posts MyRecipeKeyFinisheEvent
 * so the host activity closes, and broadcasts "3" on the status-change key. On failure it shows
 * the server message as a toast.
 */
package com.ixverel.bhc.my.recipe.fragment;

import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.dialog.BHCBaseDialogFragment;
import com.ixverel.bhc.base.widget.dialog.BHCCommonConfirmDialog;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.MyFragmentRecipeAuditBinding;
import com.ixverel.bhc.my.event.MyRecipeKeyFinisheEvent;
import com.ixverel.bhc.my.recipe.fragment.viewmodel.RecipeAuditViewModel;

/**
 * Description: 待审核界面
 */
public class RecipeAuditFragment extends BaseBindingFragment<MyFragmentRecipeAuditBinding> {

    private RecipeAuditViewModel mRecipeAuditViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.my_fragment_recipe_audit;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

        mRecipeAuditViewModel = ViewModelProviders.of(RecipeAuditFragment.this).get(RecipeAuditViewModel.class);
        mBinding.setRecipeAuditFragment(this);
    }

    @Override
    public void onReload() {

    }

    @Override
    public void initListener() {

        // The observer is registered in initListener, before any withdrawal can be sent, because
        // the request starts only from a dialog shown later.
        mRecipeAuditViewModel.observe(RecipeAuditFragment.this, new BaseObserver<BHCBaseResponse>() {
            @Override
            public void onSuccess(BHCBaseResponse s) {

                // "3" is the status that MyRecipeActivity maps to the apply screen loading the
                // existing detail from the server.
                AccountServiceManager.getInstance().setRecipeCheckStatus("3");

                RxBus.getInstance().post(new MyRecipeKeyFinisheEvent());
                LiveDataBus.get().with("my_service_key_recipe_status_change", String.class).postValue("3");

            }

            @Override
            public void onFail(NetResponseInfo response) {
                BHCToastUtils.popUpToast(response.getMessage());
            }
        });

    }

    /**
     * description 点击取消申请的弹窗
     */
    public void showCancelConfirm(){

        BHCCommonConfirmDialog dialog = BHCCommonConfirmDialog.newConfirmBuilder()
                .setTitle(BHCContextCompat.getString(R.string.bhc_cm_notice))
                .setMessage(BHCContextCompat.getString(R.string.my_recipe_confirm_cancel_recipe_apply))
                .setCancelBtnText(BHCContextCompat.getString(R.string.bhc_cm_cancel))
                .setConfirmBtnText(BHCContextCompat.getString(R.string.bhc_cm_confirm))
                .build();

        // The request is sent from the dialog's confirm listener, not when the dialog is shown.
        dialog.setDialogConfirmListener(new BHCBaseDialogFragment.DialogConfirmListener() {
            @Override
            public void result(Object obj) {
                cancelRecipeApply();
            }
        });
        // Shown through the fragment manager that holds this fragment.
        dialog.show(getFragmentManager());
    }

    /**
     * description 取消执业药师申请
     */
    private void cancelRecipeApply(){
        mRecipeAuditViewModel.cancelRecipeApply(activity);
    }
}
