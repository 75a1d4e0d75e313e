/*
 * Runs the account-deletion screen, whose layout calls the public click methods through data
 * binding. Confirming intent opens a two-button dialog, and its cancel button carries on with
 * deletion. That step asks LoginSdk to send a deletion code and, on success, shows the shared
 * DeleteAccountDialog for code entry. The dialog is created in initData and gets its listener in
 * initListener, so initData must run first. When the dialog reports a wrong mobile number, this
 * screen offers to dial customer service.
 */
package com.ixverel.bhc.my.setting;

import android.content.Intent;
import android.net.Uri;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.dialog.BHCBaseDialogFragment;
import com.ixverel.bhc.base.widget.dialog.BHCCommonConfirmDialog;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.ActivityDeleteAccountBinding;

import talriro.com.login.facade.LoginSdk;
import talriro.com.login.open.callback.SendDeleteAccountCodeCallback;
import talriro.com.login.open.bean.WYErrorInfo;

public class DeleteAccountActivity extends BaseBindingActivity<ActivityDeleteAccountBinding> {

    /**
     * 是否通过账号验证
     */
    private boolean mIsCheckAccount;

    private DeleteAccountDialog deleteAccountDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delete_account;
    }

    @Override
    public void initData() {
        // Defaults to true when the launching intent carries no such extra.
        mIsCheckAccount = getIntent().getBooleanExtra("key_is_check_account", true);
        // A single dialog instance is reused for every code request, which is why
        // affirmDeleteAccountDialog checks isShow before showing it.
        deleteAccountDialog = new DeleteAccountDialog.Builder().build();
    }

    @Override
    public void initListener() {
        deleteAccountDialog.setDeleteAccountDialogListener(new DeleteAccountDialog.DeleteAccountDialogListener() {
            @Override
            public void onMobileError() {
                onCallCustomerPhone();
            }
        });
    }

    @Override
    public void initViews() {
        mBinding.setDeleteAccountActivity(this);
        mBinding.setIsCheckAccount(mIsCheckAccount);
    }

    @Override
    public void onReload() {

    }

    /**
     * 联系客服
     */
    public void onContactServiceClick() {
        onCallCustomerPhone();
    }

    /**
     * 拨打客服电话
     */
    private void onCallCustomerPhone() {
        // The message and the dialled number both read the same string resource,
        // bhc_cm_contact_us.
        BHCCommonConfirmDialog.Builder builder = BHCCommonConfirmDialog.newConfirmBuilder()
                .setTitle(BHCContextCompat.getString(R.string.bhc_cm_customer_phone))
                .setMessage(BHCContextCompat.getString(R.string.bhc_cm_contact_us))
                .setCanceledOnTouchOutside(true);
        builder.setCancelBtnText(BHCContextCompat.getString(R.string.bhc_cm_cancel));
        builder.setConfirmBtnText(BHCContextCompat.getString(R.string.bhc_cm_call_iphone));
        builder.build().setDialogConfirmListener(new BHCBaseDialogFragment.DialogConfirmListener<String>() {
            @Override
            public void result(final String result) {
                String phone = BHCContextCompat.getString(R.string.bhc_cm_contact_us);
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so no call permission is required.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        }).setDialogCancelListener(new BHCBaseDialogFragment.DialogCancelListener() {
            @Override
            public void onCancel() {
            }
        }).show(getSupportFragmentManager());
    }

    /**
     * 确定注销
     */
    public void onAffirmDelete() {
        // The button texts are crossed over: the cancel button carries the confirm-deletion text
        // and the confirm button the "later" text. As a result, confirm finishes the screen and
        // cancel proceeds to request a code.
        BHCCommonConfirmDialog.Builder builder = BHCCommonConfirmDialog.newConfirmBuilder()
                .setTitle(BHCContextCompat.getString(R.string.setting_reminder))
                .setMessage(BHCContextCompat.getString(R.string.delete_account_tip))
                .setCanceledOnTouchOutside(true);
        builder.setCancelBtnText(BHCContextCompat.getString(R.string.delete_account_affirm1));
        builder.setConfirmBtnText(BHCContextCompat.getString(R.string.delete_account_later));
        builder.build().setDialogConfirmListener(new BHCBaseDialogFragment.DialogConfirmListener<String>() {
            @Override
            public void result(final String result) {
                finish();
            }
        }).setDialogCancelListener(new BHCBaseDialogFragment.DialogCancelListener() {
            @Override
            public void onCancel() {
                affirmDeleteAccountDialog();
            }
        }).show(getSupportFragmentManager());
    }

    /**
     * 注销弹框
     */
    public void affirmDeleteAccountDialog() {
        // The loading indicator stays up until the SDK calls back, and both callback paths dismiss
        // it.
        showLoadingDialog();
        LoginSdk.getInstance().requestDeleteAccountCode(new SendDeleteAccountCodeCallback() {
            @Override
            public void onSendDeleteAccountCodeSuccess() {
                dismissLoadingDialog();
                // Prevents calling show on a fragment that is already visible when another code
                // request succeeds.
                if (!deleteAccountDialog.isShow()) {
                    deleteAccountDialog.show(getSupportFragmentManager());
                }
            }

            @Override
            public void onOperationFailed(WYErrorInfo error) {
                dismissLoadingDialog();
                // On failure the SDK's message is shown and the code-entry dialog stays closed.
                BHCToastUtils.popUpToast(error.getMsg());
            }
        });
    }

}
