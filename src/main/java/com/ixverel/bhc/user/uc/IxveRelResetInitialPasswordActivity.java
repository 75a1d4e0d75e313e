/*
 * Lets a user replace an initial password. Two new-password fields must both be non-empty before
 * the submit button enables. Submitting passes both inputs, plus the "access_token" extra read
 * from the launching intent, to the login SDK's modifyPassword. On success the button stops taking
 * clicks, and after one second the login screen opens and this page finishes. On failure the SDK
 * message is shown and the user stays on the page.
 */
package com.ixverel.bhc.user.uc;

import android.content.Intent;
import android.view.View;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.user.R;
import com.ixverel.bhc.user.databinding.MUserActivityIxverelResetInitialPasswordBinding;

import talriro.com.login.facade.LoginSdk;
import talriro.com.login.listener.InputViewListener;
import talriro.com.login.open.bean.WYErrorInfo;
import talriro.com.login.open.bean.LoginInputHolder;
import talriro.com.login.open.callback.ModifyPasswordCallback;

/**
 * 初始密码修改页
 */
public class IxveRelResetInitialPasswordActivity extends BaseBindingActivity<MUserActivityIxverelResetInitialPasswordBinding> {

    /**
     * Read once in initData and used only when the button is clicked; if the intent has no such
     * extra, it stays null and null is set as the account.
     */
    private String accessToken;
    /**
     * Emptiness flags for the two fields. The button is enabled only when both are true, so each
     * listener recomputes from both flags rather than from its own alone.
     */
    private boolean changePwdHasContent = false;
    private boolean changePwdRepeatHasContent = false;
    private static final String TAG = "IxveRelResetInitialPasswordActivity";

    /**
     * Left empty; this page has nothing to reload.
     */
    @Override
    public void onReload() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_user_activity_ixverel_reset_initial_password;
    }

    @Override
    public void initData() {
        accessToken = getIntent().getStringExtra("access_token");
    }

    @Override
    public void initViews() {
        mBinding.changePwd.setHint(getResources().getString(R.string.m_user_password_modify_tips));
        mBinding.changePwdRepeat.setHint(getResources().getString(R.string.new_password_again_hint));
        mBinding.changePwd.setLineVisible(true);
        mBinding.changePwdRepeat.setLineVisible(true);
    }

    @Override
    public void initListener() {
        // Text changes update this field's flag and the shared enable rule, while focus switches
        // the divider under the field between two colours.
        mBinding.changePwd.setLoginViewDelegate(new InputViewListener() {
            @Override
            public void inputViewHasText(boolean hasText) {
                changePwdHasContent = hasText;
                mBinding.changePwdBtn.setEnabled(changePwdHasContent && changePwdRepeatHasContent);
            }

            @Override
            public void onFocusChange(boolean focus) {
                if (focus) {
                    mBinding.pwdDivider.setBackgroundColor(getResources().getColor(R.color.login_text_color_3));
                } else {
                    mBinding.pwdDivider.setBackgroundColor(getResources().getColor(R.color.cDBDBDB));
                }
            }
        });
        mBinding.changePwdRepeat.setLoginViewDelegate(new InputViewListener() {
            @Override
            public void inputViewHasText(boolean hasText) {
                changePwdRepeatHasContent = hasText;
                mBinding.changePwdBtn.setEnabled(changePwdHasContent && changePwdRepeatHasContent);
            }

            @Override
            public void onFocusChange(boolean focus) {
                if (focus) {
                    mBinding.pwdRepeatDivider.setBackgroundColor(getResources().getColor(R.color.login_text_color_3));

                } else {
                    mBinding.pwdRepeatDivider.setBackgroundColor(getResources().getColor(R.color.cDBDBDB));
                }
            }
        });

        mBinding.changePwdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first field is registered as the account view and the repeat field as the
                // password view, and the account value is the access token rather than anything
                // the user typed.
                LoginInputHolder loginInputHolder = new LoginInputHolder();

                loginInputHolder.setAccountView(mBinding.changePwd);
                loginInputHolder.setPasswordView(mBinding.changePwdRepeat);
                // Only whether the token exists is logged, never its value.
                ElvoNiaLog.i(TAG,"accessToken="+(accessToken == null ? "null" : "***"));
                loginInputHolder.setAccount(accessToken);
                showLoadingDialog();
                LoginSdk.getInstance().modifyPassword(loginInputHolder, new ModifyPasswordCallback() {
                    @Override
                    public void onModifyPasswordSuccess() {

                        // Clickable is switched off so that taps during the one-second wait cannot
                        // send a second request; the enabled state is left as it is.
                        mBinding.changePwdBtn.setClickable(false);
                        ElvoNiaLog.i(TAG, "修改初始密码成功");
                        postToast("修改初始密码成功");
                        dismissLoadingDialog();
                        // Posting on the button delays the switch by 1000 ms after the toast is
                        // posted; the login activity is started before this one finishes.
                        mBinding.changePwdBtn.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(IxveRelResetInitialPasswordActivity.this, IxveRelLoginActivity.class);
                                startActivity(intent);
                                finish();

                            }
                        }, 1000);
                    }

                    @Override
                    public void onOperationFailed(WYErrorInfo wyErrorInfo) {

                        // The loading dialog is dismissed before the toast, and the button stays
                        // clickable so the user can edit the fields and retry.
                        dismissLoadingDialog();
                        postToast(wyErrorInfo.getMsg());
                        ElvoNiaLog.i(TAG, "修改初始密码失败:" + wyErrorInfo.getMsg());
                    }
                });
            }
        });
    }

}
