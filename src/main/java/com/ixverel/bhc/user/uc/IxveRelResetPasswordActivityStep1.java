/*
 * First step of password recovery: the user enters a phone number, requests a verification code
 * through the login SDK, then submits the code for checking before moving to the new-password
 * step. The two input views are registered with the shared LoginSdk instance at creation and again
 * before each SDK call. Two flags drive the flow: gettingVerifyCode blocks repeat code requests
 * while one is pending, and showBackTipDialog, set once a code has been sent, makes back
 * navigation ask for confirmation instead of leaving at once. Failures are shown as a toast and
 * reported through ElvoNiaLog with the SDK error converted to JSON.
 */
package com.ixverel.bhc.user.uc;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.ixverel.bhc.base.ahbase.BaseActivity;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.exception.WYLoginSDKThrowable;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.user.R;
import com.ixverel.bhc.user.utils.BHCSdkConvertUtils;

import talriro.com.lib_ui.util.DialogUtils;
import talriro.com.login.facade.LoginSdk;
import talriro.com.login.inputview.WYInputPhoneNumView;
import talriro.com.login.inputview.WYInputVerificationCodeCusConfigView;
import talriro.com.login.listener.InputViewListener;
import talriro.com.login.listener.VerificationListener;
import talriro.com.login.open.bean.WYErrorInfo;
import talriro.com.login.open.callback.CheckVerificationCodeCallback;
import talriro.com.login.open.callback.GeeDialogCallback;
import talriro.com.login.open.callback.GetVerificationCodeCallback;
import talriro.com.login.type.WYVerificationCodeType;

/**
 * 重置密码第一步：输入手机号并校验验证码
 */
public class IxveRelResetPasswordActivityStep1 extends BaseActivity implements View.OnClickListener {

    private WYInputPhoneNumView resetPwdPhoneNumInput;                  //手机号输入View
    private WYInputVerificationCodeCusConfigView resetPwdVerifyCodeInput;     //输入验证码View
    private Button resetPwdBtn;                                         //重设密码按钮
    /**
     * Set by the two input listeners; the reset button is enabled only while both are true.
     */
    private boolean phoneHasText = false;
    private boolean verifyCodeHasText = false;
    /**
     * Starts false, so leaving before any code is sent needs no confirmation. It is set only in
     * the code-request success callback and is never cleared.
     */
    private boolean showBackTipDialog = false;                          //界面回退点击标记
    /**
     * Set on tap and cleared in both the success and failure callbacks; the two dialog show/close
     * callbacks leave it unchanged.
     */
    private boolean gettingVerifyCode = false;                          //验证码获取重复触发点击标记

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard is shown on entry, and the window resizes around it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.m_user_activity_ixverel_reset_pwd_step1);
        initView();
        setListener();
    }

    private void initView() {
        mHeaderView = (ActivityHeaderView) findViewById(R.id.head_view);
        resetPwdPhoneNumInput = findViewById(R.id.reset_pwd_phone_num_input);
        resetPwdVerifyCodeInput = findViewById(R.id.reset_pwd_verify_code_input);
        resetPwdBtn = findViewById(R.id.reset_pwd_btn);
        // Starts disabled until both fields report text.
        resetPwdBtn.setEnabled(false);
        LoginSdk.getInstance().setPhoneInputView(resetPwdPhoneNumInput);
        LoginSdk.getInstance().setVerificationCodeInputView(resetPwdVerifyCodeInput);
    }

    private void setListener() {
        // The header's left button follows the same rule as onBackPressed: it asks for
        // confirmation once a code has been sent and finishes directly otherwise.
        mHeaderView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... args) {
                switch (component) {
                    case LEFT:
                        if (showBackTipDialog) {
                            showDialogToCheckBackToLogin();

                        } else {
                            finish();
                        }
                        break;
                    default:
                        break;
                }
            }
        }, true);
        resetPwdBtn.setOnClickListener(this);
        // Each field updates its own flag, then recomputes the button from both. For example, with
        // a phone typed and the code field then cleared, verifyCodeHasText becomes false and the
        // button disables.
        resetPwdPhoneNumInput.setLoginViewDelegate(new InputViewListener() {
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);
                phoneHasText = hasText;
                if (phoneHasText && verifyCodeHasText) {
                    resetPwdBtn.setEnabled(true);
                } else {
                    resetPwdBtn.setEnabled(false);
                }
            }
        });
        resetPwdVerifyCodeInput.setLoginViewDelegate(new InputViewListener() {
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);
                verifyCodeHasText = hasText;
                if (phoneHasText && verifyCodeHasText) {
                    resetPwdBtn.setEnabled(true);
                } else {
                    resetPwdBtn.setEnabled(false);
                }
            }
        });
        resetPwdVerifyCodeInput.setClickListener(new VerificationListener() {
            @Override
            public void onVerificationBtnClick() {
                // A tap while a request is still pending does nothing, so only one code request is
                // in flight at a time.
                if (!gettingVerifyCode) {
                    gettingVerifyCode = true;
                    showLoadingDialog();
                    LoginSdk.getInstance().setPhoneInputView(resetPwdPhoneNumInput);
                    LoginSdk.getInstance().setVerificationCodeInputView(resetPwdVerifyCodeInput);
                    // startRegisterWithCallback is the call used here to send the reset code. The
                    // third callback dismisses the loading dialog both when its own dialog is
                    // shown and when it is closed.
                    LoginSdk.getInstance().startRegisterWithCallback(IxveRelResetPasswordActivityStep1.this, new GetVerificationCodeCallback() {
                        @Override
                        public void onGetVerificationCodeRequestSuccess() {
                            dismissLoadingDialog();
                            gettingVerifyCode = false;
                            showBackTipDialog = true;
                            // Any earlier code is cleared before the countdown restarts, so an old
                            // code is not left in the field beside the new request.
                            resetPwdVerifyCodeInput.clearCode();
                            resetPwdVerifyCodeInput.startCountDown();
                        }

                        @Override
                        public void onOperationFailed(WYErrorInfo errorInfo) {
                            dismissLoadingDialog();
                            gettingVerifyCode = false;
                            postToast(errorInfo.getMsg());
                            // The report carries the SDK error as JSON and the entered phone
                            // number.
                            String detailMsg = "onOperationFailed-->" + BHCSdkConvertUtils.convertWYErrorInfo2Json(errorInfo);
                            String processName = new BHCSdkConvertUtils.JSONBeanBuilder().put("mobile", resetPwdPhoneNumInput.getText()).builder();
                            ElvoNiaLog.logAndUploadException(WYLoginSDKThrowable.getThrowable("重置密码--获取验证码失败====IxveRelResetPasswordActivityStep1-->getVerificationCodeByGeeCheckWhenFindPwd-->" + detailMsg, processName));
                        }
                    }, new GeeDialogCallback() {
                        @Override
                        public void onGeeDialogShow() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onGeeDialogClosed() {
                            dismissLoadingDialog();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.reset_pwd_btn) {
            // Only a code of exactly 6 characters is sent. For example, a 5-digit entry only shows
            // the length toast and makes no SDK call, even though the button enables once the
            // field has any text.
            if (resetPwdVerifyCodeInput.getText().length() == 6) {
                showLoadingDialog();
                LoginSdk.getInstance().setPhoneInputView(resetPwdPhoneNumInput);
                LoginSdk.getInstance().setVerificationCodeInputView(resetPwdVerifyCodeInput);
                // On success, step 2 is opened and this activity finishes, so it is no longer on
                // the back stack.
                LoginSdk.getInstance().checkVerificationCode(WYVerificationCodeType.RESET_PASSWORD, new CheckVerificationCodeCallback() {
                    @Override
                    public void onCheckVerificationCodeSuccess() {
                        dismissLoadingDialog();
                        goActivity(IxveRelResetPasswordActivityStep2.class);
                        finish();
                    }

                    @Override
                    public void onOperationFailed(WYErrorInfo errorInfo) {
                        dismissLoadingDialog();
                        postToast(errorInfo.getMsg());
                        // The rejected code is cleared so the user must type it again before the
                        // next check.
                        resetPwdVerifyCodeInput.clearCode();
                        String detailMsg = "onOperationFailed-->" + BHCSdkConvertUtils.convertWYErrorInfo2Json(errorInfo);
                        String processName = new BHCSdkConvertUtils.JSONBeanBuilder().put("mobile", resetPwdPhoneNumInput.getText()).put("verifyCode", resetPwdVerifyCodeInput.getText()).builder();
                        ElvoNiaLog.logAndUploadException(WYLoginSDKThrowable.getThrowable("重置密码--验证码校验失败====IxveRelResetPasswordActivityStep1-->checkVerificationCode-->" + detailMsg, processName));
                    }
                });
            } else {
                postToast(R.string.please_input_verification_code_length_6);
            }
        }
    }

    /**
     * Whenever this callback runs, it logs the shared SDK instance out after the normal handling.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LoginSdk.getInstance().logout();
    }

    @Override
    public void onBackPressed() {
        if (showBackTipDialog) {
            showDialogToCheckBackToLogin();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the keyboard that was forced visible in onCreate.
        closeSoftKeyboard(resetPwdVerifyCodeInput);
    }

    /**
     * 显示提示框询问是否中断找回密码任务
     */
    private void showDialogToCheckBackToLogin() {
        // Confirm finishes this activity; cancel does nothing, leaving the user on the page with
        // the entered state kept.
        DialogUtils.showNoticeDialog(
                this,
                BHCContextCompat.getString(R.string.is_interapt_find_pwd),
                BHCContextCompat.getString(R.string.cancel),
                BHCContextCompat.getString(R.string.sure),
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onDialogMakeSureBtnCallBack() {
                        finish();
                    }

                    @Override
                    public void onDialogCancelBtnCallBack() {
                    }
                });
    }
}
