/*
 * Dialog fragment where the user enters an SMS code to delete the account. Each time its view is
 * created it masks the stored mobile number and starts a 60-second countdown that disables the
 * resend button. Resending a code restarts the countdown. Submitting passes the code to
 * LibUiManager.requestLogin with a DeleteAccountCallback. Success posts LogoutEvent, clears the
 * activity stack and routes to the login screen. Every close path goes through dismissDialog,
 * which resets the input, the timer and the resend button.
 */
package com.ixverel.bhc.my.setting;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.ixverel.bhc.base.ahbase.ActivityStack;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.event.LogoutEvent;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.dialog.BHCBaseDialogFragment;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.DialogDeleteAccountBinding;

import talriro.com.lib_ui.LibUiManager;
import talriro.com.login.facade.LoginSdk;
import talriro.com.login.open.callback.DeleteAccountCallback;
import talriro.com.login.open.callback.SendDeleteAccountCodeCallback;
import talriro.com.login.open.bean.WYErrorInfo;

public class DeleteAccountDialog extends BHCBaseDialogFragment {

    public DialogDeleteAccountBinding mBinding;
    private DeleteAccountDialogListener mDeleteAccountDialogListener;
    private CountDownTimer countDownTimer;

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setView runs on every view creation, so init builds a fresh timer and rebinds the masked
        // number each time the dialog is shown.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_delete_account, container, false);
        init();
        return mBinding.getRoot();
    }

    private void init() {
        mBinding.setDeleteAccountDialog(this);
        // The account's mobile must be non-null, because replaceAll is called on it directly.
        String mobile = AccountServiceManager.getInstance().getAccount().mobile;
        // Keeps the first three and last four digits. For "13812345678", the greedy \d* backtracks
        // to leave "5678", giving "138****5678". Input with fewer than seven consecutive digits
        // has no match and is shown unchanged.
        mBinding.setDeleteAccountMobile(mobile.replaceAll("(\\d{3})\\d*(\\d{4})", "$1****$2"));
        // Runs 60000 ms in total, with a tick every 1000 ms.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            //倒计时结束后调用此方法
            @Override
            public void onFinish() {
                mBinding.tvSendCode.setEnabled(true);
                mBinding.tvSendCode.setClickable(true);
                mBinding.tvSendCode.setText(BHCContextCompat.getString(R.string.delete_account_send_code_again_tip));
                mBinding.tvSendCode.setTextColor(BHCContextCompat.getColor(R.color.app_color));
            }

            //在倒计时过程中调用此方法
            @Override
            public void onTick(long millisUntilFinished) {
                mBinding.tvSendCode.setEnabled(false);
                mBinding.tvSendCode.setClickable(false);
                // The remaining seconds are truncated by integer division, so 59987 ms shows as
                // 59.
                mBinding.tvSendCode.setText(String.format(BHCContextCompat.getString(R.string.delete_account_send_coding), millisUntilFinished / 1000));
                mBinding.tvSendCode.setTextColor(BHCContextCompat.getColor(R.color.color_666666));
            }
        };
        // Starts counting as soon as the view is built, because the activity only shows this
        // dialog after a code was sent successfully.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    /**
     * 发送验证码
     */
    public void sendDeleteAccountCode() {
        LoginSdk.getInstance().requestDeleteAccountCode(new SendDeleteAccountCodeCallback() {
            @Override
            public void onSendDeleteAccountCodeSuccess() {
                // Cancelling before starting restarts the countdown from 60 seconds instead of
                // running two timers over the same button.
                countDownTimer.cancel();
                countDownTimer.start();
            }

            @Override
            public void onOperationFailed(WYErrorInfo error) {
                // A failed send leaves any running countdown as it is.
                BHCToastUtils.popUpToast(error.getMsg());
            }
        });
    }

    public static DeleteAccountDialog getInstance(Builder builder) {
        DeleteAccountDialog dialog = new DeleteAccountDialog();
        dialog.setArguments(getArgumentBundle(builder));
        return dialog;
    }

    /**
     * Fragment.isVisible is true only while the fragment is added, not hidden and its view is
     * attached and shown.
     */
    public boolean isShow(){
        return isVisible();
    }

    public void setDeleteAccountDialogListener(DeleteAccountDialogListener mDeleteAccountDialogListener) {
        this.mDeleteAccountDialogListener = mDeleteAccountDialogListener;
    }

    public static class Builder extends BHCBaseDialogFragment.Builder<DeleteAccountDialog.Builder, DeleteAccountDialog> {
        @Override
        public DeleteAccountDialog build() {
            return DeleteAccountDialog.getInstance(this);
        }
    }

    public void onSendCode() {
        sendDeleteAccountCode();
    }

    public void onMobileError() {
        // The listener is optional. The activity is notified before this dialog closes.
        if (mDeleteAccountDialogListener != null) {
            mDeleteAccountDialogListener.onMobileError();
        }
        dismissDialog();
    }

    public void onAffirmDelete() {
        // Blank input never reaches the SDK; a toast asks for the code instead.
        if (BHCStringUtils.isBlank(mBinding.etCode.getText())) {
            BHCToastUtils.popUpToast("请输入验证码");
        } else {
            BHCKeyboardUtils.hideSoftKeyboard(mBinding.etCode);
            LibUiManager.getInstance().requestLogin(mBinding.etCode.getText().toString(), new DeleteAccountCallback() {

                @Override
                public void onDeleteAccountSuccess() {
                    BHCToastUtils.popUpToast("注销成功");
                    Logout();
                    dismissDialog();
                }

                @Override
                public void onOperationFailed(WYErrorInfo error) {
                    BHCToastUtils.popUpToast(error.getMsg());
                    // A failed deletion stops the countdown and re-enables resend, so the user can
                    // request a new code at once.
                    countDownTimer.cancel();
                    mBinding.tvSendCode.setEnabled(true);
                    mBinding.tvSendCode.setClickable(true);
                    mBinding.tvSendCode.setText(BHCContextCompat.getString(R.string.delete_account_send_code_again_tip));
                    mBinding.tvSendCode.setTextColor(BHCContextCompat.getColor(R.color.app_color));
                }
            });
        }
    }

    public void onCancelDelete() {
        dismissDialog();
    }

    /**
     * Posts the logout event first, then clears every activity, then routes to the login screen.
     */
    private void Logout() {
        RxBus.getInstance().post(new LogoutEvent());
        // 跳转登录界面
        ActivityStack.getInstance().clear();
        RouterUtils.getInstance().navigation("/user/IxveRelLoginActivity");
    }

    /**
     * Shared close path: it empties the code field, hides the keyboard, stops the timer and
     * restores the resend button before dismissing. This ensures nothing carries over into the
     * next show.
     */
    private void dismissDialog() {
        mBinding.etCode.setText("");
        BHCKeyboardUtils.hideSoftKeyboard(mBinding.etCode);
        countDownTimer.cancel();
        mBinding.tvSendCode.setEnabled(true);
        mBinding.tvSendCode.setClickable(true);
        mBinding.tvSendCode.setText(BHCContextCompat.getString(R.string.delete_account_send_code_again_tip));
        mBinding.tvSendCode.setTextColor(BHCContextCompat.getColor(R.color.app_color));
        dismiss();
    }

    public interface DeleteAccountDialogListener {
        void onMobileError();
    }

}
