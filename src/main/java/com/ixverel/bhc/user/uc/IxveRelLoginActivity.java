/*
 * Shows a phone-and-password login screen, hands the entered credentials to LoginSdk for
 * verification, and then exchanges the returned session for an app Account through LoginRequest.
 * onCreate finds the views, wires the listeners, registers a location callback and attaches the
 * input views to the LoginSdk singleton. The login button stays disabled until both inputs report
 * text, and a tap on it also requires the agreement checkbox. startLogin then either opens the
 * initial-password reset dialog or stores the session values in mTokenBundle and calls doLogin
 * with the latest location. doLogin caches the tokens in the network clients, clears cookies and
 * sends LoginRequest; mTokenBundle is cleared after success, failure or an exception.
 */
package com.ixverel.bhc.user.uc;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.ixverel.bhc.base.ahbase.ActivityStack;
import com.ixverel.bhc.base.ahbase.BaseActivity;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.ahstore.account.Account;
import com.ixverel.bhc.base.ahstore.account.AccountStatusHelper;
import com.ixverel.bhc.base.ahstore.params.ParamsServiceManager;
import com.ixverel.bhc.base.exception.WYLoginSDKThrowable;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.net.feature.BHCNetClient;
import com.ixverel.bhc.base.net.interceptor.ElvoniaCookieJar;
import com.ixverel.bhc.base.new_net.BHCWDNetClient;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCBDLocationUtils;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCScreenUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.dialog.BHCBaseDialogFragment;
import com.ixverel.bhc.base.widget.dialog.BHCCommonConfirmDialog;
import com.ixverel.bhc.base.widget.dialog.BHCCommonDialog;
import com.ixverel.bhc.kotlin.net.WDNetClient;
import com.ixverel.bhc.user.R;
import com.ixverel.bhc.user.uc.request.LoginRequest;
import com.ixverel.bhc.user.utils.BHCSdkConvertUtils;
import com.ixverel.bhc.user.widget.RegisterProtocolClickSpan;

import talriro.com.login.facade.LoginSdk;
import talriro.com.login.listener.InputViewListener;
import talriro.com.login.inputview.WYInputAccountView;
import talriro.com.login.inputview.WYInputPasswordView;
import talriro.com.login.inputview.WYKeepPwdCheckBox;
import talriro.com.login.open.callback.GeeDialogCallback;
import talriro.com.login.open.callback.LoginCallback;
import talriro.com.login.open.callback.LogoutCallback;
import talriro.com.login.open.bean.WYErrorInfo;
import talriro.com.login.open.bean.LoginSession;

/**
 * User login activity.
 * 登录页
 */
@Route(path = "/user/IxveRelLoginActivity")
public class IxveRelLoginActivity extends BaseActivity implements View.OnClickListener {

    private ImageView loginIcon;
    private TextView loginTvRegister;
    private WYInputAccountView loginAccountInput;
    private WYInputPasswordView loginPasswordInput;
    private WYKeepPwdCheckBox keepPwdCheckBox;
    /**
     * Uses the same checkbox type as the keep-password box; its checked state is read in onClick
     * to decide whether startLogin may run.
     */
    private WYKeepPwdCheckBox agreeStatementCheckBox;
    private Button loginBtnLogin;
    private TextView loginTvForgetPassword;
    private TextView loginTvStatement;
    /**
     * Whether the account input field has text.
     * 账号输入框是否有内容
     */
    private boolean accountEnable;

    /**
     * Whether the password input field has text.
     * 密码输入框是否有内容
     */
    private boolean pwdEnable;

    /**
     * bundle token.
     * token 缓存
     */
    private Bundle mTokenBundle = new Bundle();
    /**
     * {@link BDLocation} object.
     * 定位对象
     */
    private BDLocation bdLocation = null;
    /**
     * Location SDK wrapper.
     * 定位 sdk 封装
     */
    private BHCBDLocationUtils bdLocationUtils;
    /**
     * Receives fixes from the location wrapper registered in onCreate; it keeps the newest
     * distinct fix in bdLocation and stops locating once a fix repeats the previous coordinates.
     */
    private BHCBDLocationUtils.LocationCallback locationCallback = new BHCBDLocationUtils.LocationCallback() {

        @Override
        public void callback(BHCBDLocationUtils.LocationResult result, BDLocation location, Exception e) {
            // A success whose latitude and longitude both equal the stored fix stops the wrapper
            // and leaves bdLocation unchanged; any other success replaces it.
            switch (result) {
                case LOCATION_SUCCESS:
                    /**
                     * The location point has not changed since the last fix.
                     * 定位点没有改变
                     */
                    if (bdLocation != null && bdLocation.getLatitude() == location.getLatitude()
                            && bdLocation.getLongitude() == location.getLongitude()) {
                        // Disable the location function.
                        // 关闭定位功能
                        bdLocationUtils.stop();
                        break;
                    }
                    // The stored fix is used only until startLogin overwrites bdLocation with
                    // bdLocationUtils.getLocation() just before doLogin.
                    bdLocation = location;
                    break;
                case LOCATION_FAIL:
                    ElvoNiaLog.e("Location Fail", "detail message:" + e.getMessage());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * When an existing instance is reused, other activities are cleared again and this instance's
     * input views and checkbox are re-attached to the LoginSdk singleton, so the SDK reads the
     * views of the instance on screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ActivityStack.getInstance().clearAllActivityExceptActivity(IxveRelLoginActivity.class);
        LoginSdk.getInstance().setAccountInputView(loginAccountInput);
        LoginSdk.getInstance().setPasswordInputView(loginPasswordInput);
        LoginSdk.getInstance().setKeepPwdCheckBox(keepPwdCheckBox);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing every other activity in ActivityStack leaves this login page as the only one
        // tracked there.
        ActivityStack.getInstance().clearAllActivityExceptActivity(IxveRelLoginActivity.class);
        setContentView(R.layout.m_user_activity_ixverel_login);

        // initView must run first, because setListener dereferences the views that initView looks
        // up.
        initView();
        setListener();

        // The wrapper is obtained with the application, and the callback registered here is
        // unregistered in onDestroy.
        bdLocationUtils = BHCBDLocationUtils.getInstance(getApplication());
        bdLocationUtils.registerListener(locationCallback);

        // Register the input views with the login SDK.
        // 注册输入框
        LoginSdk.getInstance().setAccountInputView(loginAccountInput);
        LoginSdk.getInstance().setPasswordInputView(loginPasswordInput);
        LoginSdk.getInstance().setKeepPwdCheckBox(keepPwdCheckBox);
    }

    /**
     * Looks up every view, sets the account field to a numeric phone input capped at 13
     * characters, disables the login button and builds the agreement text.
     */
    private void initView() {
        loginIcon = findViewById(R.id.login_icon);
        loginTvRegister = findViewById(R.id.login_tv_register);
        loginAccountInput = findViewById(R.id.login_account_input);
        loginPasswordInput = findViewById(R.id.login_password_input);
        keepPwdCheckBox = findViewById(R.id.cb_login_keep_pwd);
        agreeStatementCheckBox = findViewById(R.id.cb_login_agree_statement);
        loginBtnLogin = findViewById(R.id.login_btn_login);
        loginTvForgetPassword = findViewById(R.id.login_tv_forget_password);
        loginTvStatement = findViewById(R.id.login_tv_statement);

        // set input field parameter.
        loginAccountInput.setHint(BHCContextCompat.getString(R.string.bhc_cm_sdk_gh_input_phone_num))
                .setInputType(InputType.TYPE_CLASS_NUMBER).resetInput().setMaxLength(13);

        // gray login button
        loginBtnLogin.setEnabled(false);

        // Runs after loginTvStatement has been found, because setRegisterProtocolContent writes
        // its text and movement method.
        setRegisterProtocolContent();
    }

    private void setListener() {
        loginTvRegister.setOnClickListener(this);
        loginTvForgetPassword.setOnClickListener(this);
        loginBtnLogin.setOnClickListener(this);
        loginTvStatement.setOnClickListener(this);
        // Both input delegates share accountEnable and pwdEnable, and each recomputes the button
        // state from both flags, so typing an account while the password is empty gives true and
        // false and the button stays disabled.
        loginAccountInput.setViewDelegate(new InputViewListener() {
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);
                accountEnable = hasText;
                if (accountEnable && pwdEnable) {
                    loginBtnLogin.setEnabled(true);
                } else {
                    loginBtnLogin.setEnabled(false);
                }
            }
        });
        // Mirrors the account delegate; clearing the password sets pwdEnable to false and disables
        // the button even when the account still has text.
        loginPasswordInput.setLoginViewDelegate(new InputViewListener() {
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);
                pwdEnable = hasText;
                if (accountEnable && pwdEnable) {
                    loginBtnLogin.setEnabled(true);
                } else {
                    loginBtnLogin.setEnabled(false);
                }
            }
        });
        // Only a change to checked is handled; unchecking returns at once.
        keepPwdCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

            // Show a tip when the user chooses Remember Password for the first time.
            // 用户第一次点击选择记住密码时会弹框提示
            if (!isChecked) {
                return;
            }

            /**
             * If it is the first prompt, a prompt dialog will be displayed,
             * otherwise no prompt will be displayed.
             * 如果是第一次提示，则显示提示框，否则不显示提示
             */
            if (!ParamsServiceManager.getInstance().isSDKKeepPwdHasTips()) {
                // The tip flag is set only inside the confirm listener, so until that listener
                // fires the tip is shown again on each later check.
                BHCCommonDialog.showConfirm(this,
                        BHCContextCompat.getString(R.string.bhc_cm_reminder),
                        BHCContextCompat.getString(R.string.m_user_keep_password_tips),
                        BHCContextCompat.getString(R.string.bhc_cm_sure), null, false,
                        false, getSupportFragmentManager(), new BHCCommonDialog.DialogConfirmListener() {
                            @Override
                            public void result(Object data) {
                                // Marked as tip.
                                // 已经弹过提示，标记状态
                                ParamsServiceManager.getInstance().setSDKKeepPwdHasTips();
                            }
                        }, null);
            }
        });

        // The icon opens the domain switch page only when domain switching is enabled.
        // 仅在开启切换环境时，点击图标进入切换环境页面
        if (ConfigServiceManager.getInstance().isSwitchDomainOpen()) {
            // When domain switching is off, no click listener is set on the icon here, so tapping
            // it does nothing.
            loginIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterUtils.getInstance().navigation("/my/SwitchDoMainActivity");
                }
            });
        }
    }

    /**
     * Judging the phone configuration changes.
     * 当手机配置变动
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LoginSdk.getInstance().logout();
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id, since this activity is the click listener for the register,
        // forgot-password, login and statement views.
        int id = view.getId();
        if (id == R.id.login_tv_register) {
            Intent registerIntent = new Intent(this, IxveRelRegisterActivity.class);
            startActivity(registerIntent);
        } else if (id == R.id.login_tv_forget_password) {
            goActivity(IxveRelResetPasswordActivityStep1.class);
        } else if (id == R.id.login_btn_login) {
            // Login only starts with the agreement box checked; otherwise a toast asks the user to
            // read and check the agreement.
            if (agreeStatementCheckBox.isChecked()) {
                startLogin();
            } else {
                BHCToastUtils.popUpToast("请阅读并勾选协议");
            }
        } else if (id == R.id.login_tv_statement) {
            // The statement links are handled by their click spans.
        }
    }

    /**
     * perform a login operation.
     * 执行登录操作
     */
    private void startLogin() {
        // The loading dialog is dismissed by the SDK failure callback, by the captcha dialog
        // callbacks, or later by the doLogin callbacks.
        showLoadingDialog();
        // The input views are attached again right before verification, so the SDK reads the
        // fields currently on screen.
        LoginSdk.getInstance().setAccountInputView(loginAccountInput);
        LoginSdk.getInstance().setPasswordInputView(loginPasswordInput);
        LoginSdk.getInstance().startVerifyLoginWithCallback(this, new LoginCallback() {
            @Override
            public void onLoginSuccess(LoginSession session) {
                // A session for which isLoggedIn returns true goes to the reset dialog, and
                // doLogin is not called for it.
                if (session.isLoggedIn()) {
                    // 需要用户重置初始密码
                    // user needs to reset the initial password.
                    showResetInitialPasswordConfirmDialog(session);
                } else {
                    // The wrapper's current location replaces any fix stored by the callback, and
                    // this value goes into LoginRequest.
                    bdLocation = bdLocationUtils.getLocation();
                    // Keep the login info for the app login request.
                    // 暂存登录相关信息
                    mTokenBundle.putString("accessToken", session.getAccessToken());
                    mTokenBundle.putString("refreshToken", session.getUserId());
                    mTokenBundle.putLong("expiresIn", session.getExpireTime());
                    mTokenBundle.putString("openId", session.getRefreshToken());
                    mTokenBundle.putString("userId", session.getPhoneNumber());

                    // doLogin reads everything from mTokenBundle, so the puts above must come
                    // first.
                    doLogin(bdLocation);
                }
            }

            @Override
            public void onOperationFailed(WYErrorInfo wyErrorInfo) {
                // On SDK failure the dialog is closed and the SDK message shown, then the error is
                // uploaded together with the typed account text and the keep-password state.
                dismissLoadingDialog();
                postToast(wyErrorInfo.getMsg());
                String string = "onOperationFailed-->" + BHCSdkConvertUtils.convertWYErrorInfo2Json(wyErrorInfo);
                String params = new BHCSdkConvertUtils.JSONBeanBuilder()
                        .put("mobile", loginAccountInput.getText())
                        .put("keepPwdCheckBox", keepPwdCheckBox.isChecked())
                        .builder();
                ElvoNiaLog.logAndUploadException(WYLoginSDKThrowable.getThrowable("登录失败====IxveRelLoginActivity-->passwordLoginWithGeeCheck-->" + string, params));
            }
        }, new GeeDialogCallback() {
            // Closing the loading dialog when the captcha dialog appears keeps it from covering
            // the captcha.
            @Override
            public void onGeeDialogShow() {
                dismissLoadingDialog();
            }

            // Dismissing again on close is harmless when the dialog was already dismissed on show.
            @Override
            public void onGeeDialogClosed() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Show the prompt to reset the initial password dialog hint box.
     * 显示弹框重置初始密码对话提示框
     */
    private void showResetInitialPasswordConfirmDialog(final LoginSession wyLoginResultInfo) {
        // The dialog width is 80% of the screen, so a 1080 px wide screen gives an 864 px dialog,
        // and the height wraps its content.
        BHCCommonConfirmDialog.newConfirmBuilder()
                .setSize((int) (BHCScreenUtils.getScreenWidth() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setTitle(BHCContextCompat.getString(R.string.bhc_cm_reminder))
                .setMessage(BHCContextCompat.getString(R.string.bhc_cm_loging_reset_init_pwd))
                .setConfirmBtnText(BHCContextCompat.getString(R.string.bhc_cm_loging_do_reset_init_pwd))
                .setCancelBtnText(BHCContextCompat.getString(R.string.bhc_cm_cancel)).build()
                .setDialogConfirmListener(new BHCBaseDialogFragment.DialogConfirmListener() {
                    @Override
                    public void result(Object data) {
                        // Confirming passes the session's access token under "access_token" to the
                        // reset page and finishes this activity.
                        Bundle bundle = new Bundle();
                        bundle.putString("access_token", wyLoginResultInfo.getAccessToken());
                        Intent intent = new Intent(IxveRelLoginActivity.this, IxveRelResetInitialPasswordActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                }).setDialogCancelListener(new BHCBaseDialogFragment.DialogCancelListener() {
            // Cancelling does nothing, so the user stays on the login page.
            @Override
            public void onCancel() {

            }
        }).show(getSupportFragmentManager());
    }

    /**
     * Caches the session tokens, clears cookies, and sends LoginRequest asynchronously; every
     * outcome clears mTokenBundle so the next attempt starts from an empty bundle.
     */
    private void doLogin(BDLocation location) {
        try {
            showLoadingDialog();
            // The current time is passed with expiresIn as the token's start point; Bundle.getLong
            // returns 0 when the key is absent.
            long currentTimeMillis = System.currentTimeMillis();
            long expiresIn = mTokenBundle.getLong("expiresIn");
            // accessToken 缓存
            // Cache the Access Token
            BHCNetClient.setValidToken(mTokenBundle.getString("accessToken"), currentTimeMillis,
                    expiresIn, mTokenBundle.getString("refreshToken"));
            // 同步最新网络框架中的 accessToken
            BHCWDNetClient.INSTANCE.setValidToken(mTokenBundle.getString("accessToken"), currentTimeMillis,
                    expiresIn, mTokenBundle.getString("refreshToken"));
            // 清空缓存cookie
            // Clear cached cookies
            ElvoniaCookieJar.getInstance().clearCookie();

            // All constructor values come from mTokenBundle, which startLogin filled, plus the
            // location passed in by the caller.
            new LoginRequest(location,
                    mTokenBundle.getString("accessToken"),
                    mTokenBundle.getString("refreshToken"),
                    expiresIn,
                    mTokenBundle.getString("openId"),
                    mTokenBundle.getString("userId")
            ).schedule(new BHCNetResponseListener<Account>() {
                @Override
                public void onSuccess(Account account) {
                    dismissLoadingDialog();

                    // skipByAccountStatus picks the next page from the returned Account with this
                    // activity as the origin.
                    AccountStatusHelper.skipByAccountStatus(account, IxveRelLoginActivity.this);
                    mTokenBundle.clear();
                }

                @Override
                public void onFailed(NetResponseInfo errInfo) {
                    // A failed app login closes the dialog, shows the server message, drops the
                    // cached tokens and cookies, and then logs out of the login SDK.
                    dismissLoadingDialog();
                    postToast(errInfo.getMessage());

                    // If the login fails, it is necessary to clear the cache of the token and re-login.
                    // 如果登录失败，需要清空 token 缓存，重新登录
                    BHCNetClient.resetValidToken();
                    WDNetClient.INSTANCE.resetValidToken();
                    ElvoniaCookieJar.getInstance().clearCookie();

                    // Call the logout operation.
                    // 调用登出操作
                    ixveRelLoginOut();
                    // Cleared after the logout is posted, so the bundle is empty whichever way the
                    // request ends.
                    mTokenBundle.clear();
                }
            });
        } catch (Exception e) {
            // This catch covers exceptions thrown while caching tokens or building and scheduling
            // the request, not those raised inside the response callbacks.
            ElvoNiaLog.logException(e);
            dismissLoadingDialog();
            mTokenBundle.clear();
        }
    }

    @Override
    protected void onPause() {
        // Locating stops whenever the page leaves the foreground; the null check covers a pause
        // before onCreate assigned the wrapper.
        super.onPause();
        if (bdLocationUtils != null) {
            // Stop locating while the page is not shown.
            // 页面不可见时关闭定位
            bdLocationUtils.stop();
        }
    }

    /**
     * Log out of the login SDK after a failed login.
     */
    private void ixveRelLoginOut() {
        // runOnUiThread runs the logout immediately when called on the main thread and posts it
        // otherwise, so the SDK call always happens on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginSdk.getInstance().logoutWithCallback(true, new LogoutCallback() {
                    @Override
                    public void onOperationFailed(WYErrorInfo wyErrorInfo) {
                        // A failed logout is uploaded with the same account text and keep-password
                        // state as a failed login.
                        String string = "onOperationFailed-->" + BHCSdkConvertUtils.convertWYErrorInfo2Json(wyErrorInfo);
                        String params = new BHCSdkConvertUtils.JSONBeanBuilder()
                                .put("mobile", loginAccountInput.getText())
                                .put("keepPwdCheckBox", keepPwdCheckBox.isChecked())
                                .builder();
                        ElvoNiaLog.logAndUploadException(WYLoginSDKThrowable.getThrowable("登录失败之后--登出失败====IxveRelLoginActivity-->logoutWhenKeepPwd-->" + string, params));
                    }

                    // Success needs no follow-up, because tokens, cookies and the bundle were
                    // already reset by the caller.
                    @Override
                    public void onLogoutSuccess() {

                    }
                });
            }
        });
    }

    @Override
    protected void onStop() {
        // Hiding the keyboard on stop keeps it from staying open over the next screen.
        super.onStop();
        // hidden soft keyboard.
        // 隐藏软键盘
        closeSoftKeyboard(loginPasswordInput);
    }

    @Override
    protected void onDestroy() {
        // The callback is removed before super.onDestroy so the wrapper obtained with the
        // application stops calling into this destroyed activity.
        if (bdLocationUtils != null) {
            bdLocationUtils.unregisterListener(locationCallback);
        }
        super.onDestroy();
    }

    /**
     * set register protocol text content.
     * 设置注册协议文本内容
     */
    private void setRegisterProtocolContent() {
        // Builds the agreement sentence with grey plain parts and two clickable titles, computing
        // span offsets from string lengths: the 8-character lead covers 0 to 8, the 6-character
        // legal title 8 to 14, the connector 14 to 15, and the 7-character privacy title 15 to 22.
        String protocolTitle;
        // This colour is used only by the two clickable spans; the plain parts use the grey colour
        // resource.
        int colorId = getResources().getColor(R.color.app_color);
        int normalStart = 0;
        int normalEnd = 0;
        int protocolStart = 0;
        int protocolEnd = 0;

        protocolTitle = "登录即表示您同意"
                + "《法律声明》" + "及"
                + "《隐私权政策》";
        SpannableString protocolContent = new SpannableString(protocolTitle);
        normalStart = 0;
        normalEnd = normalStart + "登录即表示您同意".length();
        protocolContent.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_999999)), normalStart, normalEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The legal title starts where the lead ends, at 8, and normalEnd is then reused for the
        // connector, so this assignment must come before normalEnd changes.
        protocolStart = normalEnd;
        protocolEnd = protocolStart + "《法律声明》".length();
        normalStart = protocolEnd;
        normalEnd = normalStart + "及".length();
        protocolContent.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_999999)), normalStart, normalEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        protocolContent.setSpan(new RegisterProtocolClickSpan(colorId, false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                // The page address is the configured server URL followed by the legal agreement
                // path, resolved at click time.
                gotoProtocolWebActivity("《法律声明》",
                        ConfigServiceManager.getInstance().getServerUrl() + "/agreement/legal");
            }
        }, protocolStart, protocolEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The privacy title starts after the connector, at 15, reusing the connector's normalEnd.
        protocolStart = normalEnd;
        protocolEnd = protocolStart + "《隐私权政策》".length();
        protocolContent.setSpan(new RegisterProtocolClickSpan(colorId, false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                // Same pattern as the legal span, with the privacy path appended to the server URL
                // read at click time.
                gotoProtocolWebActivity("《隐私权政策》",
                        ConfigServiceManager.getInstance().getServerUrl() + "/agreement/privacy");
            }
        }, protocolStart, protocolEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for taps on the statement text to reach the click spans;
        // the click listener set on this view in setListener does nothing for it.
        loginTvStatement.setMovementMethod(LinkMovementMethod.getInstance());
        // The hint colour is made transparent, so any hint on this view stays invisible.
        loginTvStatement.setHintTextColor(getResources().getColor(android.R.color.transparent));
        loginTvStatement.setText(protocolContent);
    }

    /**
     * Returns without navigating when the title is null or the URL is null or empty; otherwise
     * opens ProtocolWebActivity with both values.
     */
    public void gotoProtocolWebActivity(String title, String serverUrl) {
        if (title == null || TextUtils.isEmpty(serverUrl)) {
            return;
        }
        Bundle loadingBundle = new Bundle();
        // 传入网页地址和标题
        // Pass the page url and title
        loadingBundle.putString("loading_weburl", serverUrl);
        loadingBundle.putString("loading_web_title", title);
        goActivity(loadingBundle, ProtocolWebActivity.class);
    }
}
