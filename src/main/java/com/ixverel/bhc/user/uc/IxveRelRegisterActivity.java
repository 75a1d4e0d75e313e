/*
 * Runs phone-number registration: the user enters a phone number, a verification code and a
 * password, requests the code through the LoginSdk singleton, then taps register to check the
 * code, register and sign in. The screen passes through four asynchronous steps in order:
 * startLoginWithCallback sends the code, checkVerificationCode checks it, login registers, and
 * doLogin stores the session tokens and posts a LoginRequest whose Account result picks the next
 * screen. The loading dialog opened at register stays up across the last three steps and is
 * dismissed on each terminal success or failure. Every SDK failure is shown as a toast and
 * uploaded as an exception carrying the entered phone number.
 */
package com.ixverel.bhc.user.uc;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixverel.bhc.base.ahbase.BaseActivity;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.ahstore.account.Account;
import com.ixverel.bhc.base.ahstore.account.AccountStatusHelper;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.exception.WYLoginSDKThrowable;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.net.feature.BHCNetClient;
import com.ixverel.bhc.base.net.interceptor.ElvoniaCookieJar;
import com.ixverel.bhc.base.new_net.BHCWDNetClient;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.kotlin.net.WDNetClient;
import com.ixverel.bhc.user.R;
import com.ixverel.bhc.user.uc.request.LoginRequest;
import com.ixverel.bhc.user.utils.BHCSdkConvertUtils;
import com.ixverel.bhc.user.widget.AbsWyInputViewDelegate;
import com.ixverel.bhc.user.widget.RegisterProtocolClickSpan;
import com.ixverel.bhc.user.widget.WYInputPasswordViewWrap;
import com.ixverel.bhc.user.widget.WYInputPhoneNumViewWrap;
import com.ixverel.bhc.user.widget.WYInputVerificationCodeCusConfigViewWrap;

import talriro.com.lib_ui.util.DialogUtils;
import talriro.com.login.facade.LoginSdk;
import talriro.com.login.listener.VerificationListener;
import talriro.com.login.open.bean.WYErrorInfo;
import talriro.com.login.open.bean.LoginSession;
import talriro.com.login.open.callback.CheckVerificationCodeCallback;
import talriro.com.login.open.callback.GeeDialogCallback;
import talriro.com.login.open.callback.GetVerificationCodeCallback;
import talriro.com.login.open.callback.LoginCallback;
import talriro.com.login.type.WYVerificationCodeType;

/**
 * Also handles clicks on the register button and the protocol checkbox image.
 */
public class IxveRelRegisterActivity extends BaseActivity implements View.OnClickListener {
    private Button phoneRegisterBtn;
    private WYInputPhoneNumViewWrap registerPhoneNumInput;
    private WYInputVerificationCodeCusConfigViewWrap registerVerifyCodeInput;
    private WYInputPasswordViewWrap registerPasswordInput;

    private ImageView ivAcceptRegisterProtocol;
    private TextView tvRegisterProtocol;

    /**
     * These three flags mirror whether each input currently has text, and together they decide
     * whether the register button is enabled.
     */
    private boolean phoneHasText = false;
    private boolean verifyCodeHasText = false;
    private boolean pwdHasText = false;
    /**
     * Set only after a code request succeeds, and never cleared here. From then on, both the
     * header back arrow and the system back button ask for confirmation before leaving.
     */
    private boolean showBackTipDialog = false;
    /**
     * Blocks a second code request while one is in flight. It is cleared in both the success and
     * the failure callback.
     */
    private boolean gettingVerifyCode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the keyboard on entry and resizes the layout so the inputs stay visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.m_user_activity_ixverel_register);

        initView();
        setListener();
    }

    private void initView() {
        mHeaderView = (ActivityHeaderView) findViewById(R.id.head_view);
        registerPhoneNumInput = (WYInputPhoneNumViewWrap) findViewById(R.id.register_phone_num_input);
        registerVerifyCodeInput = (WYInputVerificationCodeCusConfigViewWrap) findViewById(R.id.register_verify_code_input);
        registerPasswordInput = (WYInputPasswordViewWrap) findViewById(R.id.register_password_input);
        phoneRegisterBtn = (Button) findViewById(R.id.phone_register_btn);
        tvRegisterProtocol = (TextView) findViewById(R.id.tv_register_protocol);
        ivAcceptRegisterProtocol = (ImageView) findViewById(R.id.iv_accept_register_protocol);
        // Starts disabled. The input delegates enable it only once all three fields report text.
        phoneRegisterBtn.setEnabled(false);
        // Points the SDK at this screen's three input views. The same three calls are repeated
        // before every later SDK call, so the singleton refers to these views at call time.
        LoginSdk.getInstance().setPhoneInputView(registerPhoneNumInput.getWyInputPhoneNumView());
        LoginSdk.getInstance().setVerificationCodeInputView(registerVerifyCodeInput.getWyInputVerificationCodeCusConfigView());
        LoginSdk.getInstance().setPasswordInputView(registerPasswordInput.getWyInputPasswordView());
    }

    private void setListener() {
        mHeaderView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... args) {
                switch (component) {
                    case LEFT:
                        // The header's left button follows the same rule as onBackPressed.
                        if (showBackTipDialog) {
                            showDialogToCheckBackToLogin();
                        } else {
                            finish();
                        }
                        break;
                }
            }
        }, true);

        phoneRegisterBtn.setOnClickListener(this);
        ivAcceptRegisterProtocol.setOnClickListener(this);

        registerPhoneNumInput.setAbsWyInputViewDelegate(new AbsWyInputViewDelegate() {
            @Override
            public void inputViewHasText(boolean hasText) {
                phoneHasText = hasText;
                // The button state is recomputed from all three flags on every change. For
                // example, with code and password filled, clearing the phone field sets
                // phoneHasText to false and disables the button again.
                if (phoneHasText && verifyCodeHasText && pwdHasText) {
                    phoneRegisterBtn.setEnabled(true);
                } else {
                    phoneRegisterBtn.setEnabled(false);
                }
            }
        });
        registerVerifyCodeInput.setAbsWyInputViewDelegate(new AbsWyInputViewDelegate() {
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);
                verifyCodeHasText = hasText;
                if (phoneHasText && verifyCodeHasText && pwdHasText) {
                    phoneRegisterBtn.setEnabled(true);
                } else {
                    phoneRegisterBtn.setEnabled(false);
                }
            }
        });
        registerVerifyCodeInput.getWyInputVerificationCodeCusConfigView().setClickListener(new VerificationListener() {
            @Override
            public void onVerificationBtnClick() {
                // A tap while a request is pending is ignored entirely, with no toast.
                if (!gettingVerifyCode) {
                    gettingVerifyCode = true;
                    showLoadingDialog();
                    LoginSdk.getInstance().setPhoneInputView(registerPhoneNumInput.getWyInputPhoneNumView());
                    LoginSdk.getInstance().setVerificationCodeInputView(registerVerifyCodeInput.getWyInputVerificationCodeCusConfigView());
                    LoginSdk.getInstance().setPasswordInputView(registerPasswordInput.getWyInputPasswordView());
                    LoginSdk.getInstance().startLoginWithCallback(IxveRelRegisterActivity.this, new GetVerificationCodeCallback() {
                                @Override
                                public void onGetVerificationCodeRequestSuccess() {
                                    dismissLoadingDialog();
                                    gettingVerifyCode = false;
                                    // From here on, leaving the screen needs confirmation, because
                                    // a code has been sent.
                                    showBackTipDialog = true;
                                    // The countdown is reset before it is started, so each
                                    // successful request begins a fresh countdown.
                                    registerVerifyCodeInput.getWyInputVerificationCodeCusConfigView().resetCountDown();
                                    registerVerifyCodeInput.getWyInputVerificationCodeCusConfigView().startCountDown();
                                }

                                @Override
                                public void onOperationFailed(WYErrorInfo error) {
                                    dismissLoadingDialog();
                                    gettingVerifyCode = false;
                                    // An already-registered number gets a dialog instead of a
                                    // toast. Its confirm button calls onBackPressed, which asks
                                    // again only if an earlier request had succeeded.
                                    if (error == WYErrorInfo.WYErrorInfo_phoneNumHasRegistered) {
                                        showMobileHasRegisteredDialog();
                                    } else {
                                        postToast(error.getMsg());
                                    }
                                    // The error is serialized to JSON, and the entered mobile
                                    // number goes into a separate JSON params string. Both are
                                    // wrapped in a throwable that is logged and uploaded.
                                    String errorJson = "onOperationFailed-->" + BHCSdkConvertUtils.convertWYErrorInfo2Json(error);
                                    String params = new BHCSdkConvertUtils.JSONBeanBuilder()
                                            .put("mobile", registerPhoneNumInput.getWyInputPhoneNumView().getText())
                                            .builder();
                                    Throwable wyLoginSDKThrowable = WYLoginSDKThrowable.getThrowable("注册--获取验证码失败====IxveRelRegisterActivity-->getVerificationCodeByGeeCheckWhenRegister-->"
                                            + errorJson, params);
                                    ElvoNiaLog.logAndUploadException(wyLoginSDKThrowable);
                                }
                            }, new GeeDialogCallback() {
                                @Override
                                public void onGeeDialogShow() {
                                    // The loading dialog is dismissed when the SDK's own dialog
                                    // appears and again when it closes. gettingVerifyCode is left
                                    // to the code callback.
                                    dismissLoadingDialog();
                                }

                                @Override
                                public void onGeeDialogClosed() {
                                    dismissLoadingDialog();
                                }
                            }
                    );
                }
            }
        });
        registerPasswordInput.setAbsWyInputViewDelegate(new AbsWyInputViewDelegate() {
            @Override
            public void inputViewHasText(boolean hasText) {
                pwdHasText = hasText;
                if (phoneHasText && verifyCodeHasText && pwdHasText) {
                    phoneRegisterBtn.setEnabled(true);
                } else {
                    phoneRegisterBtn.setEnabled(false);
                }
            }
        });

        setRegisterProtocolContent();
    }

    private void setRegisterProtocolContent() {
        // Offsets come from the segment lengths 2, 6, 1, 7, 1 and 8, which gives 25 characters.
        // The gray spans cover 0–2, 8–9 and 16–17.
        SpannableString sp = new SpannableString("同意" + "《法律声明》" + "、" + "《隐私权政策》" + "和" + "《医生注册协议》");
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_999999)), 0,
                2,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_999999)),
                ("同意" + "《法律声明》").length(),
                ("同意" + "《法律声明》" + "、").length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_999999)),
                ("同意" + "《法律声明》" + "、" + "《隐私权政策》").length(),
                ("同意" + "《法律声明》" + "、" + "《隐私权政策》" + "和").length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Each clickable span takes the app color. Its onClick runs the base behaviour first, then
        // opens the matching document in a web page.
        RegisterProtocolClickSpan span1 = new RegisterProtocolClickSpan(getResources().getColor(R.color.app_color), false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                // Each link is the configured server base plus a path.
                gotoProtocolWebActivity("《法律声明》", ConfigServiceManager.getInstance().getServerUrl() + "/agreement/legal");
            }
        };

        RegisterProtocolClickSpan span2 = new RegisterProtocolClickSpan(getResources().getColor(R.color.app_color), false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                gotoProtocolWebActivity("《隐私权政策》", ConfigServiceManager.getInstance().getServerUrl() + "/agreement/privacy");
            }
        };

        RegisterProtocolClickSpan span3 = new RegisterProtocolClickSpan(getResources().getColor(R.color.app_color), false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                gotoProtocolWebActivity("《医生注册协议》", ConfigServiceManager.getInstance().getServerUrl() + "/agreement/useragreement");
            }
        };
        // The link spans cover the bracketed titles at 2–8, 9–16 and 17–25, so the gray and link
        // ranges never overlap.
        sp.setSpan(span1, ("同意").length(),
                ("同意" + "《法律声明》").length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(span2, ("同意" + "《法律声明》" + "、").length(),
                ("同意" + "《法律声明》" + "、" + "《隐私权政策》").length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(span3, ("同意" + "《法律声明》" + "、" + "《隐私权政策》" + "和").length(),
                ("同意" + "《法律声明》" + "、" + "《隐私权政策》" + "和" + "《医生注册协议》").length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without this movement method, taps on the text would not reach the spans' onClick
        // handlers.
        tvRegisterProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvRegisterProtocol.setHintTextColor(getResources().getColor(android.R.color.transparent));
        tvRegisterProtocol.setText(sp);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.phone_register_btn) {
            // The checkbox is an ImageView whose selected state is toggled below. Registration is
            // refused with a toast until it is selected.
            if (!ivAcceptRegisterProtocol.isSelected()) {
                postToast("请勾选" +
                        getResources().getString(R.string.bhc_cm_sdk_gh_register_legal_notice_privacy_policy) +
                        "和" +
                        getResources().getString(R.string.bhc_cm_sdk_gh_register_protocol));
                return;
            }
            //注册点击事件
            registerCheckVerification();
        } else if (id == R.id.iv_accept_register_protocol) {
            // Each tap flips the selection, so a second tap unticks it.
            ivAcceptRegisterProtocol.setSelected(!ivAcceptRegisterProtocol.isSelected());
        }
    }


    private void registerCheckVerification() {
        // The code must be exactly 6 characters. For example, "12345" only shows the length toast
        // and makes no SDK call.
        if (registerVerifyCodeInput.getWyInputVerificationCodeCusConfigView().getText().length() == 6) {
            // This dialog stays up on success. It is dismissed only by a failure callback, by
            // doLogin's outcome, or by its catch block.
            showLoadingDialog();
            LoginSdk.getInstance().setPhoneInputView(registerPhoneNumInput.getWyInputPhoneNumView());
            LoginSdk.getInstance().setVerificationCodeInputView(registerVerifyCodeInput.getWyInputVerificationCodeCusConfigView());
            LoginSdk.getInstance().setPasswordInputView(registerPasswordInput.getWyInputPasswordView());

            LoginSdk.getInstance().checkVerificationCode(WYVerificationCodeType.REGISTER_ACCOUNT_WITH_PHONE, new CheckVerificationCodeCallback() {
                @Override
                public void onCheckVerificationCodeSuccess() {
                    // The loading dialog is not dismissed here, because registration continues
                    // straight away with it still shown.
                    startRegister();
                }

                @Override
                public void onOperationFailed(WYErrorInfo error) {
                    dismissLoadingDialog();
                    postToast(error.getMsg());
                    // After a failed check, the code input's countdown is reset and the failure is
                    // uploaded with the mobile number.
                    registerVerifyCodeInput.getWyInputVerificationCodeCusConfigView().resetCountDown();
                    String errorJson = "onOperationFailed-->" + BHCSdkConvertUtils.convertWYErrorInfo2Json(error);
                    String params = new BHCSdkConvertUtils.JSONBeanBuilder()
                            .put("mobile", registerPhoneNumInput.getWyInputPhoneNumView().getText())
                            .builder();
                    Throwable wyLoginSDKThrowable = WYLoginSDKThrowable.getThrowable("注册--验证码校验失败====IxveRelRegisterActivity-->"
                            + "checkVerificationCode-->"
                            + errorJson, params);
                    ElvoNiaLog.logAndUploadException(wyLoginSDKThrowable);
                }
            });
        } else {
            postToast(R.string.please_input_verification_code_length_6);
        }
    }

    private void startRegister() {
        LoginSdk.getInstance().setPhoneInputView(registerPhoneNumInput.getWyInputPhoneNumView());
        LoginSdk.getInstance().setVerificationCodeInputView(registerVerifyCodeInput.getWyInputVerificationCodeCusConfigView());
        LoginSdk.getInstance().setPasswordInputView(registerPasswordInput.getWyInputPasswordView());
        // This login call uses the registered phone, code and password views. On success, the
        // returned session is passed to doLogin.
        LoginSdk.getInstance().login(new LoginCallback() {
            @Override
            public void onLoginSuccess(LoginSession session) {
                doLogin(session);
            }

            @Override
            public void onOperationFailed(WYErrorInfo error) {
                dismissLoadingDialog();
                postToast(error.getMsg());
                String errorJson = "onOperationFailed-->" + BHCSdkConvertUtils.convertWYErrorInfo2Json(error);
                String params = new BHCSdkConvertUtils.JSONBeanBuilder()
                        .put("mobile", registerPhoneNumInput.getWyInputPhoneNumView().getText())
                        .builder();
                // The failure is uploaded under a register-and-login label, following the same
                // JSON-plus-mobile pattern as the other steps.
                Throwable wyLoginSDKThrowable = WYLoginSDKThrowable.getThrowable("注册并登录失败====IxveRelRegisterActivity-->"
                        + "registerAndLogin-->"
                        + errorJson, params);
                ElvoNiaLog.logAndUploadException(wyLoginSDKThrowable);
            }
        });
    }

    private void doLogin(LoginSession session) {
        try {
            // Both network clients get the same access token, expiry and user id. The current time
            // is passed as the second argument.
            BHCNetClient.setValidToken(session.getAccessToken()
                    , System.currentTimeMillis()
                    , session.getExpireTime()
                    , session.getUserId());
            BHCWDNetClient.INSTANCE.setValidToken(session.getAccessToken()
                    , System.currentTimeMillis()
                    , session.getExpireTime()
                    , session.getUserId());

            // Cookies are cleared before the LoginRequest, so only the new token goes with it.
            ElvoniaCookieJar.getInstance().clearCookie();
            new LoginRequest(
                    null,
                    session.getAccessToken(),
                    session.getUserId(),
                    session.getExpireTime(),
                    session.getRefreshToken(),
                    session.getPhoneNumber()
            ).schedule(new BHCNetResponseListener<Account>() {
                @Override
                public void onSuccess(Account account) {
                    dismissLoadingDialog();
                    // dismissLoadingDialog runs first, and then the account status alone decides
                    // where the user goes next.
                    AccountStatusHelper.skipByAccountStatus(account, IxveRelRegisterActivity.this);
                }

                @Override
                public void onFailed(NetResponseInfo responseInfo) {
                    dismissLoadingDialog();
                    postToast(responseInfo.getMessage());
                    // If the server rejects the login, the stored tokens and cookies are cleared,
                    // the login route is opened and this screen closes.
                    BHCNetClient.resetValidToken();
                    WDNetClient.INSTANCE.resetValidToken();
                    ElvoniaCookieJar.getInstance().clearCookie();
                    RouterUtils.getInstance().navigation("/user/IxveRelLoginActivity");
                    finish();
                }
            });
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
            dismissLoadingDialog();
        }
    }

    private void showDialogToCheckBackToLogin() {
        // Cancel leaves the user on the form with its inputs unchanged. Confirm closes the screen.
        DialogUtils.showNoticeDialog(IxveRelRegisterActivity.this, BHCContextCompat.getString(R.string.is_interapt_register), BHCContextCompat.getString(R.string.cancel), BHCContextCompat.getString(R.string.sure), new DialogUtils.DialogCallback() {
            @Override
            public void onDialogMakeSureBtnCallBack() {
                finish();
            }

            @Override
            public void onDialogCancelBtnCallBack() {

            }
        });
    }

    public void showMobileHasRegisteredDialog() {
        DialogUtils.showNoticeDialog(IxveRelRegisterActivity.this,
                BHCContextCompat.getString(R.string.mobile_has_registered),
                BHCContextCompat.getString(R.string.cancel),
                BHCContextCompat.getString(R.string.sure),
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onDialogMakeSureBtnCallBack() {
                        onBackPressed();
                    }

                    @Override
                    public void onDialogCancelBtnCallBack() {
                    }
                });
    }

    /**
     * When a configuration change reaches this activity, the SDK session is logged out.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LoginSdk.getInstance().logout();
    }

    @Override
    public void onBackPressed() {
        // Confirmation is asked for only after a successful code request. Before that, back exits
        // right away.
        if (showBackTipDialog) {
            showDialogToCheckBackToLogin();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The keyboard is closed from the code input each time the activity stops.
        closeSoftKeyboard(registerVerifyCodeInput);
    }

    public void gotoProtocolWebActivity(String title, String url) {
        // A null title, or a null or empty url, opens nothing.
        if (title == null || TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        // The url and title travel to ProtocolWebActivity under these two bundle keys.
        bundle.putString("loading_weburl", url);
        bundle.putString("loading_web_title", title);
        goActivity(bundle, ProtocolWebActivity.class);
    }
}
