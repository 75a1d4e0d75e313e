/*
 * Serves every step of setting or changing the wallet payment password, with each step running as
 * a new instance of this activity. Intent extras pass in the step name, the first-set flag and the
 * password typed on the previous step, and each instance finishes after starting the next one. In
 * change mode the original password is first checked through PwdManageViewModel, and success moves
 * on to the new-password step. In both modes the new password is typed twice and compared locally;
 * on a match the bank-card button is enabled and hands the toolbar title and password to the SMS
 * screen. Back, whether from the key or the toolbar, opens a confirmation dialog and finishes only
 * on confirm.
 */
package com.ixverel.bhc.my.wallet.pwd_manage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.widget.dialog.BHCBaseDialogFragment;
import com.ixverel.bhc.base.widget.dialog.BHCCommonConfirmDialog;
import com.ixverel.bhc.base.widget.pay_pwd.PayPwdInputLayout;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.MyActivityPwdManageBinding;
import com.ixverel.bhc.my.utils.MyWalletUtils;

public class PwdManageActivity extends BaseBindingActivity<MyActivityPwdManageBinding> {

    private PwdManageViewModel mPwdManageViewModel;
    /**
     * One of "manage_pay_pwd_original", "manage_pay_pwd_new" or "manage_pay_pwd_new_again"; it
     * drives both the hint in initViews and the routing in disposeInputPwd.
     */
    private String mManagePayPwdStep;
    private boolean mIsFirstSetPayPwd;
    /**
     * Set only when this instance was started for the repeat step; it is the first entry that the
     * second entry is compared against.
     */
    private String mLastPagePwd;
    private String mPayPwdOriginal;//原密码
    /**
     * Created once, then reattached on each successful match, so repeated matches reuse the same
     * listener.
     */
    private PayPwdInputLayout.OnDeleteListener mOnDeleteListener;

    private static final String TAG = "PwdManageActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_pwd_manage;
    }

    @Override
    public void initData() {
        // Scoped to this activity, so the observer registered in initListener receives the results
        // of verifyPayPwd calls made from this screen.
        mPwdManageViewModel = ViewModelProviders.of(this).get(PwdManageViewModel.class);
        mBinding.setPwdManageActivity(this);
        // A switch on a String needs a non-null value, so starting this screen without this extra
        // makes initViews throw NullPointerException.
        mManagePayPwdStep = getIntent().getStringExtra("key_manage_pay_pwd_step");
        // Defaults to false when absent, which routes input through the change-password branch.
        mIsFirstSetPayPwd = getIntent().getBooleanExtra("key_is_first_set_pay_pwd", false);
        mLastPagePwd = getIntent().getStringExtra("key_last_step_pay_pwd");

        ElvoNiaLog.i(TAG, "当前步骤:" + mManagePayPwdStep);
        ElvoNiaLog.i(TAG, "是否首次设置密码:" + mIsFirstSetPayPwd);
        // Prints six asterisks whenever a previous password exists, so the log shows only whether
        // one was passed.
        ElvoNiaLog.i(TAG, "上一步骤中填入的密码:" + (TextUtils.isEmpty(mLastPagePwd) ? "" : "******"));
    }

    @Override
    public void initListener() {
        // The only call this screen makes on the view model is verifyPayPwd, so these callbacks
        // handle only the original-password check.
        mPwdManageViewModel.observe(this, new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object response) {
                //密码校验通过
                dismissLoadingDialog();
                // A correct original password moves on to the new-password step; finishing keeps
                // just one step on the back stack.
                MyWalletUtils.gotoPwdManageActivityByUpdatePwdAtNew(PwdManageActivity.this);
                finish();
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                postToast(netResponseInfo.getMessage());
                // Clears the typed digits so the original password can be entered again on the
                // same screen.
                mBinding.payPwdInputLayout.clearPwdPoint();
            }
        });
    }

    @Override
    public void onReload() {

    }

    @Override
    public void initViews() {
        //初始化键盘与密码面板
        mBinding.payPwdKeyboardLayout.setPayPwdInputLayout(mBinding.payPwdInputLayout);
        //监听输入完成
        mBinding.payPwdInputLayout.setOnCompleteListener(new PayPwdInputLayout.OnCompleteListener() {
            @Override
            public void onComplete(String pwd) {
                ElvoNiaLog.i(TAG, "完成");
                // Fires once the input layout holds a full password; all step logic runs from
                // here.
                disposeInputPwd(pwd);
            }
        });

        //标题
        if (mIsFirstSetPayPwd) {
            mBinding.setPayPwdLabel(BHCContextCompat.getString(R.string.my_wallet_set_pay_pwd));
        } else {
            mBinding.setPayPwdLabel(BHCContextCompat.getString(R.string.my_wallet_update_pay_pwd));
        }
        //hint
        switch (mManagePayPwdStep) {
            case "manage_pay_pwd_original":
                mBinding.setPayPwdHint(BHCContextCompat.getString(R.string.my_wallet_please_input_original_pay_pwd));
                mBinding.btnBankCard.setVisibility(View.GONE);
                break;
            case "manage_pay_pwd_new":
                mBinding.setPayPwdHint(BHCContextCompat.getString(R.string.my_wallet_please_input_new_pay_pwd));
                mBinding.btnBankCard.setVisibility(View.GONE);
                break;
            case "manage_pay_pwd_new_again":
                mBinding.setPayPwdHint(BHCContextCompat.getString(R.string.my_wallet_please_input_new_pay_pwd_again));
                // The submit button exists only on the repeat step, where the two entries are
                // compared.
                mBinding.btnBankCard.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Routes a completed entry by mode, then by step. First-set mode handles only the new and
     * repeat steps, so an "original" step in that mode does nothing. For example, in first-set
     * mode on the new step, typing 123456 starts a repeat-step screen carrying 123456 and closes
     * this one.
     */
    private void disposeInputPwd(String pwd) {
        if (mIsFirstSetPayPwd) {
            //首次设置密码 进入此处
            switch (mManagePayPwdStep) {
                case "manage_pay_pwd_new":
                    startActivity(new Intent(this, PwdManageActivity.class)
                            .putExtra("key_is_first_set_pay_pwd", mIsFirstSetPayPwd)
                            .putExtra("key_manage_pay_pwd_step", "manage_pay_pwd_new_again")
                            .putExtra("key_last_step_pay_pwd", pwd));
                    finish();
                    break;
                case "manage_pay_pwd_new_again":
                    //完成支付密码校验 完成支付密码设置 完成整个流程

                    if (TextUtils.equals(mLastPagePwd, pwd)) {
                        preGotoPaySmsActivity(pwd);
                    } else {
                        //两次密码不一致 则重新去设置新密码
                        postToast(R.string.my_wallet_passwords_not_match);
                        // Restarts from the first new-password entry, so both entries must be
                        // typed again.
                        MyWalletUtils.gotoPwdManageActivityByFirstSet(PwdManageActivity.this);
                        finish();
                    }

                    break;
            }
        } else {
            //更改密码进入此处：
            //1.优先输入原密码，然后接口校验密码
            //2.输入新密码
            //3.再次输入新密码
            //4.发送短信
            //5.密码校验,正式设置新密码
            switch (mManagePayPwdStep) {
                case "manage_pay_pwd_original":
                    // The dialog stays up until the observer's onSuccess or onFail dismisses it.
                    showLoadingDialog();
                    mPwdManageViewModel.verifyPayPwd(pwd);
                    break;
                case "manage_pay_pwd_new":
                    // The typed password goes forward as the previous-step password the repeat
                    // step compares against.
                    MyWalletUtils.gotoPwdManageActivityByUpdatePwdAtAgain(this, pwd);
                    finish();
                    break;
                case "manage_pay_pwd_new_again":
                    //完成支付密码校验 完成支付密码设置 完成整个流程

                    if (TextUtils.equals(mLastPagePwd, pwd)) {
                        //密码校验通过,进入下一页
                        preGotoPaySmsActivity(pwd);
                    } else {
                        //两次密码不一致 则重新去设置新密码
                        postToast(R.string.my_wallet_passwords_not_match);
                        // Returns to the new-password step, not the original one, so the original
                        // password is not checked again.
                        MyWalletUtils.gotoPwdManageActivityByUpdatePwdAtNew(PwdManageActivity.this);
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * Does not navigate by itself: it enables the button and arms it. The delete listener disables
     * the button as soon as any digit is removed, so a later match must run this method again to
     * re-enable it.
     */
    private void preGotoPaySmsActivity(final String pwd) {
        //两次密码校验通过,提交按钮可用,去往下一页
        mBinding.btnBankCard.setEnabled(true);
        if (mOnDeleteListener == null) {
            mOnDeleteListener = new PayPwdInputLayout.OnDeleteListener() {
                @Override
                public void onDelete() {
                    mBinding.btnBankCard.setEnabled(false);
                }
            };
        }
        mBinding.payPwdInputLayout.setOnDeleteListener(mOnDeleteListener);

        // Replaced on each call, so the click always sends the password from the most recent
        // matching entry.
        mBinding.btnBankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar title (set or update label) and the confirmed password go to the SMS
                // screen, and this step is closed.
                MyWalletUtils.gotoPaySmsActivityBySetPayPwd(PwdManageActivity.this, mBinding.BHCToolbar.getTitleTv().getText().toString(), pwd);
                finish();
            }
        });
    }

    public void setPayPwd() {
        postToast("设置密码");
    }

    //toolbar 返回事件
    @Override
    protected void onToolbarLeftImageClick() {
        // The confirmation dialog is opened after the base class handles the toolbar click.
        super.onToolbarLeftImageClick();
        disposeBack();
    }

    //总返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so it never closes the screen directly; it only opens the
        // confirmation dialog. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            disposeBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean interceptToolbarBack() {
        return true;
    }

    /**
     * 去处理返回逻辑
     */
    private void disposeBack() {
        // The message depends on the mode: cancelling a first-time set or cancelling a change.
        BHCBaseDialogFragment dialogFragment = BHCCommonConfirmDialog.newConfirmBuilder()
                .setTitle(BHCContextCompat.getString(R.string.bhc_cm_reminder))
                .setCancelBtnText(BHCContextCompat.getString(R.string.bhc_cm_no))
                .setConfirmBtnText(BHCContextCompat.getString(R.string.bhc_cm_yes))
                .setMessage(BHCContextCompat.getString(mIsFirstSetPayPwd ? R.string.my_wallet_please_confirm_cancel_set_pay_pwd : R.string.my_wallet_please_confirm_cancel_modify_pay_pwd))
                .build();
        // Only a confirm listener is attached here, so the screen closes only through the confirm
        // button.
        dialogFragment.setDialogConfirmListener(new BHCBaseDialogFragment.DialogConfirmListener() {
            @Override
            public void result(Object object) {
                finish();
            }
        });
        dialogFragment.show(getSupportFragmentManager());
    }
}
