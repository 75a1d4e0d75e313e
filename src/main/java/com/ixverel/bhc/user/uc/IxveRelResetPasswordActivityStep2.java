/*
 * Second step of password recovery: the user types a new password, which is handed to the login
 * SDK's resetPassword. Success shows a toast, opens the login screen and finishes; failure shows
 * the SDK message and reports the error. Only the password view is registered before the call, and
 * no intent extras are read. Both the header's left button and the system back key go through the
 * same confirmation dialog.
 */
package com.ixverel.bhc.user.uc;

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
import talriro.com.login.inputview.WYInputPasswordView;
import talriro.com.login.listener.InputViewListener;
import talriro.com.login.open.bean.WYErrorInfo;
import talriro.com.login.open.callback.ResetPasswordCallback;

/**
 * 设置新密码页
 */
public class IxveRelResetPasswordActivityStep2 extends BaseActivity implements View.OnClickListener {

    private WYInputPasswordView resetPwdInput;      //密码输入View
    private Button resetPwdBtn;                     //重置密码按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.m_user_activity_ixverel_reset_pwd_step2);
        initView();
        setListener();
    }

    private void initView() {
        mHeaderView = (ActivityHeaderView) findViewById(R.id.head_view);
        resetPwdInput = (WYInputPasswordView) findViewById(R.id.reset_pwd_input);
        resetPwdBtn = (Button) findViewById(R.id.reset_pwd_btn);
        resetPwdInput.setHint(BHCContextCompat.getString(R.string.m_user_password_modify_tips));
        // Disabled until the password field reports text; after that the listener sets it straight
        // from that one field's state.
        resetPwdBtn.setEnabled(false);
    }

    private void setListener() {
        mHeaderView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... args) {
                switch (component) {
                    case LEFT:
                        // Unlike step 1 there is no flag here: the dialog is always shown.
                        showDialogToCheckBackToLogin();
                        break;
                    default:
                        break;
                }
            }
        }, true);
        resetPwdBtn.setOnClickListener(this);
        resetPwdInput.setLoginViewDelegate(new InputViewListener() {
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);
                resetPwdBtn.setEnabled(hasText);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.reset_pwd_btn) {
            showLoadingDialog();
            // Only the password view is registered here; this page passes no phone number or code
            // to the SDK.
            LoginSdk.getInstance().setPasswordInputView(resetPwdInput);
            LoginSdk.getInstance().resetPassword(new ResetPasswordCallback() {
                @Override
                public void onResetPasswordSuccess() {
                    dismissLoadingDialog();
                    postToast(R.string.bhc_cm_sdk_gh_reset_pwd_success);
                    // Login is opened, and this page finishes so it does not stay behind the login
                    // screen.
                    goActivity(IxveRelLoginActivity.class);
                    finish();
                }

                @Override
                public void onOperationFailed(WYErrorInfo errorInfo) {
                    dismissLoadingDialog();
                    postToast(errorInfo.getMsg());
                    // Unlike step 1, the report holds only the SDK error JSON and no user input.
                    String detailMsg = "onOperationFailed-->" + BHCSdkConvertUtils.convertWYErrorInfo2Json(errorInfo);
                    ElvoNiaLog.logAndUploadException(WYLoginSDKThrowable.getThrowable("重置密码失败====IxveRelResetPasswordActivityStep2-->resetPassword-->" + detailMsg));
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never leaves directly; only the dialog's confirm button
        // finishes the page.
        showDialogToCheckBackToLogin();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the keyboard that was forced visible in onCreate.
        closeSoftKeyboard(resetPwdInput);
    }

    /**
     * 询问是否中断找回密码任务
     */
    private void showDialogToCheckBackToLogin() {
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
