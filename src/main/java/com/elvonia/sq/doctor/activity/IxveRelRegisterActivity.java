/*
 * Runs phone-number registration: the user enters a phone number, an SMS code and a password, and
 * the register button is enabled only while all three inputs report text. The input views are
 * handed to the login manager singleton in initView, and the manager calls below receive no input
 * values, so initView must run before setListener or any request. Sending a code goes through the
 * manager's gee-check flow; once it succeeds, leaving the screen asks for confirmation. Pressing
 * register checks the code first, then calls registerAndLogin, and on success opens AuthActivity
 * with the mobile, the password and a REGISTER auth type, then finishes.
 */
package com.elvonia.sq.doctor.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

import talriro.com.lib_ui.utils.DialogUtils;
import talriro.com.login.delegate.WYInputVerificationCusClickListener;
import talriro.com.login.delegate.WYInputViewDelegate;
import talriro.com.login.inputview.WYInputPasswordView;
import talriro.com.login.inputview.WYInputPhoneNumView;
import talriro.com.login.inputview.WYInputVerificationCodeCusConfigView;
import talriro.com.login.manager.WYLoginManger;
import talriro.com.login.open.bean.WYErrorInfo;
import talriro.com.login.open.bean.WYLoginResultInfo;
import talriro.com.login.open.callback.WYCheckVerificationCodeCallBackListener;
import talriro.com.login.open.callback.WYGetVerificationCodeCallBackListener;
import talriro.com.login.open.callback.WYLoginCallBackListener;
import talriro.com.login.type.WYVerificationCodeType;

public class IxveRelRegisterActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Latest hasText report from each of the three inputs; the register button is enabled only
     * when all three are true.
     */
    private boolean phoneHasText = false;

    private boolean verifyCodeHasText = false;

    private boolean pwdHasText = false;

    /**
     * Set to true only after a code has been sent; it is never reset, so from then on both the
     * header back button and the system back button open a confirmation dialog instead of leaving.
     */
    private boolean showBackTipDialog = false;

    private WYInputPhoneNumView registerPhoneNumInput;

    private WYInputVerificationCodeCusConfigView registerVerifyCodeInput;

    private WYInputPasswordView registerPasswordInput;

    private Button phoneRegisterBtn;

    private TextView registerTvStatement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the layout above the keyboard, and STATE_VISIBLE shows the
        // keyboard when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setContentView(R.layout.activity_ixverel_register);
        initView();
        setListener();
    }

    private void initView() {
        headerView = (ActivityHeaderView)findViewById(R.id.head_view);
        registerPhoneNumInput = (WYInputPhoneNumView) findViewById(R.id.register_phone_num_input);
        registerVerifyCodeInput = (WYInputVerificationCodeCusConfigView) findViewById(R.id.register_verify_code_input);
        registerPasswordInput = (WYInputPasswordView) findViewById(R.id.register_password_input);
        phoneRegisterBtn = (Button) findViewById(R.id.phone_register_btn);
        registerTvStatement = (TextView) findViewById(R.id.register_tv_statement);
        // Starts disabled until the input delegates report text in all three fields.
        phoneRegisterBtn.setEnabled(false);

        //添加输入控件到单例中
        WYLoginManger.getInstance().setWYInputPhoneNumView(registerPhoneNumInput);
        WYLoginManger.getInstance().setWYInputVerificationCodeCusConfigView(registerVerifyCodeInput);
        WYLoginManger.getInstance().setWYInputPasswordView(registerPasswordInput);
    }

    private void setListener() {

        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... data) {
                switch (component) {
                    case LEFT://返回按钮事件回调
                        // Same rule as onBackPressed, so both back paths behave alike.
                        if(showBackTipDialog) {
                            showDialogToCheckBackToLogin();
                        }else {
                            finish();
                        }
                        break;
                    default:
                        break;
                }
            }
        }, true);

        phoneRegisterBtn.setOnClickListener(this);

        registerTvStatement.setOnClickListener(this);

        registerPhoneNumInput.addWYInputViewDelegate(new WYInputViewDelegate() {
            @Override
            public void inputViewHasText(boolean hasText) {
                // Each of the three delegates stores its own flag and recomputes the same AND of
                // all three, so the button state always reflects every field. For example, phone
                // true, code true and password false leaves it disabled.
                super.inputViewHasText(hasText);
                phoneHasText = hasText;
                if(phoneHasText && verifyCodeHasText && pwdHasText) {
                    phoneRegisterBtn.setEnabled(true);
                }else {
                    phoneRegisterBtn.setEnabled(false);
                }
            }
        });

        registerVerifyCodeInput.addWYInputViewDelegate(new WYInputViewDelegate() {
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);
                verifyCodeHasText = hasText;
                if(phoneHasText && verifyCodeHasText && pwdHasText) {
                    phoneRegisterBtn.setEnabled(true);
                }else {
                    phoneRegisterBtn.setEnabled(false);
                }
            }
        });

        registerVerifyCodeInput.setClickListener(new WYInputVerificationCusClickListener() {

            @Override
            public void onVerificationBtnClick() {
                //注册时的发送按钮执行如下操作
                WYLoginManger.getInstance().getVerificationCodeByGeeCheckWhenRegister(IxveRelRegisterActivity.this, new WYGetVerificationCodeCallBackListener() {
                    @Override
                    public void onGetVerificationCodeRequestSuccess() {
                        //获取验证码成功后 修改返回按钮点击提示框为true 退出时退出需要弹框提示
                        showBackTipDialog = true;
                        //获取验证码成功后  清空验证码输入框验证码 避免每次获取验证码都有值 默认清空
                        registerVerifyCodeInput.clear();
                        //启动验证码输入控件的计时器
                        registerVerifyCodeInput.startCountDownTimer();
                    }

                    @Override
                    public void onOperationFailed(WYErrorInfo wyErrorInfo) {
                        // An already registered number gets a dialog whose confirm button leaves
                        // the screen; any other error is shown as a toast with its message.
                        if(wyErrorInfo == WYErrorInfo.WYErrorInfo_phoneNumHasRegistered) {
                            showMobileHasRegisteredDialog();
                        }else {
                            postToast(wyErrorInfo.getMsg());
                        }
                    }
                });
            }
        });

        registerPasswordInput.addWYInputViewDelegate(new WYInputViewDelegate() {
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);
                pwdHasText = hasText;
                if(phoneHasText && verifyCodeHasText && pwdHasText) {
                    phoneRegisterBtn.setEnabled(true);
                }else {
                    phoneRegisterBtn.setEnabled(false);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Ids that match neither case are ignored.
        switch (v.getId()) {
            case R.id.phone_register_btn://注册按钮  先校验验证码 再发起注册调用
                //校验验证码
                registerCheckVerification();
                break;
            case R.id.register_tv_statement://跳转到免责声明页面
                // Opens the disclaimer page in WebActivity with its title, its URL and cookies
                // turned off.
                Bundle bundle = new Bundle();
                bundle.putString("activity_title",getString(R.string.user_protocal));
                bundle.putString("loading_weburl",getString(R.string.disclaimer_url));
                bundle.putBoolean("add_cookie",false);
                goActivity(bundle,WebActivity.class);
                break;
        }
    }

    /**
     * 注册 - 校验短信验证码
     */
    private void registerCheckVerification() {
        // Only the length is checked locally. For example, a 5-digit code shows the toast, and no
        // request or loading dialog follows.
        if(registerVerifyCodeInput.getText().length() == 6) {

            //loading转圈
            showLoadingDialog(R.string.loading_tip);
            WYLoginManger.getInstance().checkVerificationCode(WYVerificationCodeType.REGISTER_ACCOUNT_WITH_PHONE, new WYCheckVerificationCodeCallBackListener() {
                @Override
                public void onCheckVerificationCodeSuccess() {
                    //先去登录  再设置密码
                    startRegister();
                }

                @Override
                public void onOperationFailed(WYErrorInfo wyErrorInfo) {
                    dismissLoadingDialog();
                    postToast(wyErrorInfo.getMsg());
                    // The rejected code is wiped so the user has to type it again.
                    registerVerifyCodeInput.clear();
                }
            });
        }else {
            postToast(R.string.please_input_verification_code_length_6);
        }
    }

    /**
     * 开始注册调用
     */
    private void startRegister() {
        //先去登录  再设置密码
        WYLoginManger.getInstance().registerAndLogin(new WYLoginCallBackListener() {
            @Override
            public void onLoginSuccess(WYLoginResultInfo wyLoginResultInfo) {
                Bundle bundle = new Bundle();
                // The mobile number and password are read from the input views at the moment of
                // success and passed on as extras.
                bundle.putString("mobile", registerPhoneNumInput.getText());
                bundle.putString("password", registerPasswordInput.getText());
                bundle.putSerializable("auth_type", AuthActivity.AUTHTYPE.REGISTER);
                goActivity(bundle, AuthActivity.class);
                // Finishing removes this screen from the back stack, so going back from
                // AuthActivity does not return to registration.
                finish();
            }

            @Override
            public void onOperationFailed(WYErrorInfo wyErrorInfo) {
                dismissLoadingDialog();
                postToast(wyErrorInfo.getMsg());
            }
        });
    }

    /**
     * 显示返回登录时 是否确认返回弹框
     */
    private void showDialogToCheckBackToLogin() {
        // Confirm closes the screen; cancel does nothing and keeps the user here.
        DialogUtils.showTxtNotifyDialog(this, getString(R.string.is_interapt_register), getString(R.string.cancel), getString(R.string.sure), new DialogUtils.OnDialogBtnClickListener() {
            @Override
            public void onDialogMakeSureBtnCallBack() {
                finish();
            }

            @Override
            public void onDialogCancelBtnCallBack() {
            }
        });
    }

    /**
     * 当手机号已注册 使用
     */
    public void showMobileHasRegisteredDialog() {
        DialogUtils.showTxtNotifyDialog(this, this.getString(R.string.mobile_has_registered), this.getString(R.string.cancel), this.getString(R.string.sure), new DialogUtils.OnDialogBtnClickListener() {
            @Override
            public void onDialogMakeSureBtnCallBack() {
                // Goes through this class's own onBackPressed. If a code was sent earlier,
                // showBackTipDialog is true, so this opens the back-confirmation dialog as a
                // second step instead of closing at once.
                onBackPressed();
            }

            @Override
            public void onDialogCancelBtnCallBack() {
            }
        });
    }

    /**
     * 监听极验配置发生变化 用于极验验证
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The manager is told about every configuration change so its gee-check handling can react
        // to it.
        WYLoginManger.getInstance().onGeeCheckConfigurationChanged();
    }

    @Override
    public void onBackPressed() {
        // Before any code is sent, back leaves directly; after that, the user must confirm.
        if(showBackTipDialog) {
            showDialogToCheckBackToLogin();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard that STATE_VISIBLE opened whenever the screen stops being visible.
        closeSoftKeyboard(registerVerifyCodeInput);
    }
}
