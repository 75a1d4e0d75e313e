/*
 * Turns each public login-SDK call into either a GeeTest-guarded flow through GeeTestHelper or a
 * direct server request, and translates each reply into the caller's callback through a
 * ResultCallback. initSdk stores the app credentials and sets up NetworkConfig: base URL, logging,
 * and login and JSON handlers. Input comes from views bound into the UserSession singleton by the
 * set...View methods, and most entry points check that state first and return early when a check
 * fails. Tokens from a successful login are written to the UserDataStore singleton, and the logout
 * and account-deletion calls read the access token back from it.
 */
package talriro.com.login.facade;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;

import talriro.com.login.aspect.GeeTestHelper;
import talriro.com.login.aspect.LoginParams;
import talriro.com.login.net.NetworkConfig;
import talriro.com.login.net.ResultCallback;
import talriro.com.login.inputview.WYInputAccountView;
import talriro.com.login.inputview.WYInputPasswordView;
import talriro.com.login.inputview.WYInputPhoneNumView;
import talriro.com.login.inputview.WYInputVerificationCodeCusConfigView;
import talriro.com.login.inputview.WYKeepPwdCheckBox;
import talriro.com.login.open.callback.CheckVerificationCodeCallback;
import talriro.com.login.open.callback.DeleteAccountCallback;
import talriro.com.login.open.callback.GeeDialogCallback;
import talriro.com.login.open.callback.GetVerificationCodeCallback;
import talriro.com.login.open.callback.LoginCallback;
import talriro.com.login.open.callback.LogoutCallback;
import talriro.com.login.open.callback.ModifyPasswordCallback;
import talriro.com.login.open.callback.ResetPasswordCallback;
import talriro.com.login.open.callback.SavePushInfoCallback;
import talriro.com.login.open.callback.SendDeleteAccountCodeCallback;
import talriro.com.login.open.bean.LoginInputHolder;
import talriro.com.login.open.bean.UserDetail;
import talriro.com.login.open.bean.WYErrorInfo;
import talriro.com.login.server.config.ServerLoginCallback;
import talriro.com.login.server.config.ServerRequestConfig;
import talriro.com.login.server.config.ServerResponseCallback;
import talriro.com.login.server.request.CheckVerificationCodeRequest2;
import talriro.com.login.server.request.FirstModifyPasswordRequest;
import talriro.com.login.server.request.LoginRequest2;
import talriro.com.login.server.request.LogoutRequest2;
import talriro.com.login.server.request.RealLogoutRequest;
import talriro.com.login.server.request.RegisterAndLoginRequest;
import talriro.com.login.server.request.ResetPasswordRequest;
import talriro.com.login.server.request.SavePushInfoRequest;
import talriro.com.login.server.request.SendLogoutCodeRequest;
import talriro.com.login.server.request.SmsCodeRequest;
import talriro.com.login.server.response.ApiResponse;
import talriro.com.login.server.response.CodeResponse;
import talriro.com.login.server.response.MessageResponse;
import talriro.com.login.server.response.ResultResponse;
import talriro.com.login.server.response.SimpleResponse;
import talriro.com.login.server.response.StatusResponse;
import talriro.com.login.server.response.TokenResponse;
import talriro.com.login.server.response.ValidateResponse;
import talriro.com.login.server.response.ViolationResponse;
import talriro.com.login.server.entity.AuthAction;
import talriro.com.login.server.entity.BinaryChoice;
import talriro.com.login.server.entity.LoginPurpose;
import talriro.com.login.server.entity.UserData;
import talriro.com.login.server.util.LogUtil;
import talriro.com.login.type.WYLoginType;
import talriro.com.login.type.WYVerificationCodeType;

/**
 * The only state this class keeps is the initSdk arguments; session input and stored tokens are
 * read from and written to UserSession and UserDataStore through getInstance(). Callbacks are
 * null-checked before every use except in modifyPassword, which refuses to start without one.
 */
public class LoginManagerImpl extends LoginSdk {

    private final String logTag = "WYLoginMgr";
    private final String userDataTag = "UserData";

    // 传入的全局参数
    private Application application;
    /**
     * These stay null, and testMode stays false, until initSdk runs; the getters and isRelease
     * return them as they are.
     */
    private String appKey;
    private String appId;
    private String appSecret;
    private boolean testMode;

    /**
     * NetworkConfig.init runs first with a new ServerRequestConfig, and the base URL, debug flag,
     * login listener, JSON callback and retry default are then set on it; logEnable switches both
     * network debugging and LogUtil logging.
     */
    @Override
    public void initSdk(Application application, String appKey, String appId, String appSecret, boolean isTestMode, boolean logEnable) {
        this.application = application;
        this.appKey = appKey;
        this.appId = appId;
        this.appSecret = appSecret;
        this.testMode = isTestMode;

        // 初始化网络
        NetworkConfig.init(application, new ServerRequestConfig());

        // Example: testMode true picks the test router and false the release router, but a
        // non-empty configured server plus "/router/rest" replaces either choice, so in this class
        // testMode then only changes what isRelease returns.
        String baseUrl = isTestMode ? "https://openapi.login-test.example/router/rest" : "https://openapi.login.example/router/rest";
        // The app's configuration (its settings file) names the account server of this machine.
        String accountServer = ConfigServiceManager.getInstance().getIxveRelServerUrl();
        // TextUtils.isEmpty treats null and "" alike, so an unset configured server keeps the
        // built-in URL.
        if (!TextUtils.isEmpty(accountServer)) {
            baseUrl = accountServer + "/router/rest";
        }
        NetworkConfig.setBaseUrl(baseUrl);

        NetworkConfig.setDebug(logEnable);

        LogUtil.setEnabled(logEnable);

        NetworkConfig.setLoginListener(new ServerLoginCallback(application));
        NetworkConfig.setJsonCallback(new ServerResponseCallback(application));
        NetworkConfig.setDefaultNeedRetry(false);
    }

    /**
     * Only adjusts the GeeTest layout; it touches neither UserSession nor UserDataStore, and the
     * session and stored token are cleared by logoutWithCallback and deleteAccount.
     */
    @Override
    public void logout() {
        GeeTestHelper.getInstance().adjustGeeTestLayout();
    }

    @Override
    public Application getApplication() {
        return this.application;
    }

    @Override
    public String getAppId() {
        return this.appId;
    }

    @Override
    public String getAppKey() {
        return this.appKey;
    }

    @Override
    public String getAppSecret() {
        return this.appSecret;
    }

    /**
     * Login state is read from UserSession, not from whether UserDataStore holds an access token.
     */
    @Override
    public boolean isLogin() {
        return UserSession.getInstance().isLoggedIn();
    }

    /**
     * Inverse of the testMode given to initSdk; before initSdk runs, testMode is false, so this
     * returns true.
     */
    @Override
    public boolean isRelease() {
        return !this.testMode;
    }

    /**
     * Both register entry points send LoginPurpose.FORGET_PWD with the register check on; this one
     * passes no dialog callback.
     */
    @Override
    public void startRegister(Activity activity, GetVerificationCodeCallback callback) {
        startVerificationFlow(activity, LoginPurpose.FORGET_PWD, true, callback, null);
    }

    @Override
    public void startRegisterWithCallback(Activity activity, @NonNull GetVerificationCodeCallback callback, GeeDialogCallback dialogCallback) {
        startVerificationFlow(activity, LoginPurpose.FORGET_PWD, true, callback, dialogCallback);
    }

    /**
     * Both login entry points send LoginPurpose.REGISTER with the register check on; this one
     * passes no dialog callback.
     */
    @Override
    public void startLogin(Activity activity, GetVerificationCodeCallback callback) {
        startVerificationFlow(activity, LoginPurpose.REGISTER, true, callback, null);
    }

    @Override
    public void startLoginWithCallback(Activity activity, @NonNull GetVerificationCodeCallback callback, GeeDialogCallback dialogCallback) {
        startVerificationFlow(activity, LoginPurpose.REGISTER, true, callback, dialogCallback);
    }

    /**
     * Unlike startLogin, this sends MOBILE_LOGIN and lets the caller choose the register check; no
     * dialog callback is passed.
     */
    @Override
    public void startLoginWithFlag(Activity activity, boolean isCheckRegister, GetVerificationCodeCallback callback) {
        startVerificationFlow(activity, LoginPurpose.MOBILE_LOGIN, isCheckRegister, callback, null);
    }

    /**
     * The bound view is held by UserSession; later calls take the phone number from the session
     * when they build a request.
     */
    @Override
    public void setPhoneInputView(WYInputPhoneNumView phoneNumInputView) {
        UserSession.getInstance().bindPhoneNumView(phoneNumInputView);
    }

    @Override
    public void setVerificationCodeInputView(WYInputVerificationCodeCusConfigView verificationCodeInputView) {
        UserSession.getInstance().bindVerificationCodeView(verificationCodeInputView);
    }

    /**
     * Asks for the SMS code directly with VCODE_LOGIN and isForgetPwd false, with no GeeTest step
     * in front, unlike the start... methods.
     */
    @Override
    public void startVerificationCodeLogin(GetVerificationCodeCallback callback) {
        // When checkCallback returns false the call ends here and nothing is sent.
        if (!UserSession.getInstance().checkCallback(callback)) {
            return;
        }
        requestVerificationCode(AuthAction.VCODE_LOGIN, UserSession.getInstance().getPhoneNumber(), false, callback);
    }

    /**
     * Outcomes: clearLocal true reports success at once and ignores the server's reply; clearLocal
     * false with no token reports missToken; clearLocal false with a token lets the reply decide.
     */
    @Override
    public void logoutWithCallback(boolean clearLocal, LogoutCallback callback) {

        String accessToken = UserDataStore.getInstance().getAccessToken();
        // With clearLocal, the local data is cleared and success is reported to any callback at
        // once, before the server is asked. The request below is still sent when a token existed.
        if (clearLocal) {
            UserDataStore.getInstance().clear();
            UserSession.getInstance().clearSession();
            if (callback != null) {
                callback.onLogoutSuccess();
            }
        }

        // With no token and clearLocal true, the success already reported stands and nothing more
        // is sent or reported.
        if (TextUtils.isEmpty(accessToken)) {
            if (!clearLocal && callback != null) {
                callback.onOperationFailed(WYErrorInfo.WYErrorInfo_missToken);
            }
            return;
        }

        LogoutRequest2 request = new LogoutRequest2(accessToken);
        request.subscribe(new ResultCallback<CodeResponse>() {
            @Override
            public void onSuccess(CodeResponse response) {
                // After a local clear the callback has already heard success, so both handlers
                // return early to avoid a second report.
                if (clearLocal) {
                    return;
                }
                // Without clearLocal, local state is cleared only on a successful reply; a failed
                // reply or a network error leaves the session and the stored token in place.
                if (response.isSuccess()) {
                    UserSession.getInstance().clearSession();
                    UserDataStore.getInstance().clear();

                    if (callback != null) {
                        callback.onLogoutSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onOperationFailed(WYErrorInfo.getErrorInfoByCode(response.code, response.message));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (clearLocal) {
                    return;
                }
                if (callback != null) {
                    callback.onOperationFailed(WYErrorInfo.WYErrorInfo_netFailed);
                }
            }
        });
    }

    /**
     * Sends the session phone number as the username and the verification code as the password
     * through the direct, non-GeeTest branch of startPasswordLogin, with the register check off.
     * Unlike login, it calls no checkInput.
     */
    @Override
    public void loginWithMobile(LoginCallback callback) {
        if (!UserSession.getInstance().checkCallback(callback)) {
            return;
        }
        if (!UserSession.getInstance().checkAccount(callback)) {
            return;
        }
        startPasswordLogin(null, UserSession.getInstance().getPhoneNumber(), UserSession.getInstance().getVerifyCode(), WYLoginType.MOBILE, false, BinaryChoice.NO, callback, null);
    }

    @Override
    public void setPasswordInputView(WYInputPasswordView passwordInputView) {
        UserSession.getInstance().bindPasswordView(passwordInputView);
    }

    /**
     * Registers and logs in with one request built from the session phone number, password and
     * verification code. It runs checkInput and getPassword with false, while account login in
     * startVerifyLoginWithCallback passes true to both.
     */
    @Override
    public void login(LoginCallback callback) {
        if (!UserSession.getInstance().checkCallback(callback)) {
            return;
        }
        if (!UserSession.getInstance().checkAccount(callback)) {
            return;
        }
        if (!UserSession.getInstance().checkInput(callback, false)) {
            return;
        }

        RegisterAndLoginRequest request = new RegisterAndLoginRequest(
                UserSession.getInstance().getPhoneNumber(),
                UserSession.getInstance().getPassword(false),
                UserSession.getInstance().getVerifyCode());

        request.subscribe(new ResultCallback<TokenResponse>() {
            @Override
            public void onSuccess(TokenResponse response) {
                LogUtil.info("loginDebugInfo", "请求成功:" + response.code + response.message);
                // The tokens are stored before onLoginSuccess runs. No secret key is saved on this
                // path, unlike the two password-login branches of startPasswordLogin.
                if (response.isSuccess()) {
                    saveUserData(response);
                    if (callback != null) {
                        callback.onLoginSuccess(response.toAccountBean());
                    }
                } else {
                    if (callback != null) {
                        callback.onOperationFailed(WYErrorInfo.getErrorInfoByCode(response.code, response.message));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.info("loginDebugInfo", "请求失败:" + e.getMessage());
                if (callback != null) {
                    callback.onOperationFailed(WYErrorInfo.WYErrorInfo_netFailed);
                }
            }
        });
    }

    /**
     * Runs the same three checks and reads the same three inputs as login, but sends a reset
     * request; no session or stored data is changed on success.
     */
    @Override
    public void resetPassword(ResetPasswordCallback callback) {
        if (!UserSession.getInstance().checkCallback(callback)) {
            return;
        }
        if (!UserSession.getInstance().checkAccount(callback)) {
            return;
        }
        if (!UserSession.getInstance().checkInput(callback, false)) {
            return;
        }

        ResetPasswordRequest request = new ResetPasswordRequest(
                UserSession.getInstance().getPhoneNumber(),
                UserSession.getInstance().getPassword(false),
                UserSession.getInstance().getVerifyCode());

        request.subscribe(new ResultCallback<ViolationResponse>() {
            @Override
            public void onSuccess(ViolationResponse response) {
                LogUtil.info("loginDebugInfo", "请求成功:" + response.toString());
                // With a null callback the reply is only logged.
                if (callback != null) {
                    if (response.isSuccess()) {
                        callback.onResetPasswordSuccess();
                    } else {
                        callback.onOperationFailed(WYErrorInfo.getErrorInfoByCode(response.code, response.message));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onOperationFailed(WYErrorInfo.WYErrorInfo_netFailed);
                }
            }
        });
    }

    @Override
    public void setKeepPwdCheckBox(WYKeepPwdCheckBox keepPwdCheckBox) {
        UserSession.getInstance().bindKeepPwdCheckBox(keepPwdCheckBox);
    }

    @Override
    public void setAccountInputView(WYInputAccountView accountInputView) {
        UserSession.getInstance().bindAccountView(accountInputView);
    }

    /**
     * Delegates with no dialog callback.
     */
    @Override
    public void startVerifyLogin(Activity activity, LoginCallback callback) {
        startVerifyLoginWithCallback(activity, callback, null);
    }

    /**
     * Account-name password login: checkUsername replaces the checkCallback and checkAccount pair,
     * and the input check and password read use true. It passes PASSWORD with BinaryChoice.YES, so
     * startPasswordLogin takes its GeeTest branch.
     */
    @Override
    public void startVerifyLoginWithCallback(Activity activity, @NonNull LoginCallback callback, GeeDialogCallback dialogCallback) {
        if (!UserSession.getInstance().checkUsername(callback)) {
            return;
        }
        if (!UserSession.getInstance().checkInput(callback, true)) {
            return;
        }

        String type = WYLoginType.PASSWORD.getValue();
        // The password is masked in the log; only the account name and login type are written.
        LogUtil.error("loginDebugInfo", "account:" + UserSession.getInstance().getUsername() + "  password:***" + "  loginType:" + type);
        startPasswordLogin(activity, UserSession.getInstance().getUsername(), UserSession.getInstance().getPassword(true), WYLoginType.PASSWORD, false, BinaryChoice.YES, callback, dialogCallback);
    }


    /**
     * Runs no input or token checks; detail goes straight into the request, and the reply's code
     * and message are read through getters.
     */
    @Override
    public void savePushInfo(UserDetail detail, SavePushInfoCallback callback) {
        SavePushInfoRequest request = new SavePushInfoRequest(detail);
        request.subscribe(new ResultCallback<MessageResponse>() {
            @Override
            public void onSuccess(MessageResponse response) {
                if (callback != null) {
                    if (response.isSuccess()) {
                        callback.onSavePushInfoSuccess();
                    } else {
                        callback.onOperationFailed(WYErrorInfo.getErrorInfoByCode(response.getCode(), response.getMessage()));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onOperationFailed(WYErrorInfo.WYErrorInfo_netFailed);
                }
            }
        });
    }

    /**
     * Sends the code type's value, the session verification code and the session phone number; no
     * local state changes on any outcome.
     */
    @Override
    public void checkVerificationCode(WYVerificationCodeType codeType, CheckVerificationCodeCallback callback) {
        if (!UserSession.getInstance().checkCallback(callback)) {
            return;
        }
        if (!UserSession.getInstance().checkAccount(callback)) {
            return;
        }

        CheckVerificationCodeRequest2 request = new CheckVerificationCodeRequest2(
                codeType.getValue(),
                UserSession.getInstance().getVerifyCode(),
                UserSession.getInstance().getPhoneNumber());

        request.subscribe(new ResultCallback<SimpleResponse>() {
            @Override
            public void onSuccess(SimpleResponse response) {
                LogUtil.info("loginDebugInfo", "请求成功:" + response.message + "@:" + response.code);
                // Success is judged by the code string being exactly "0", not by isSuccess; any
                // other code is mapped with its message through getErrorInfoByCode.
                if (response.code.equals("0") && callback != null) {
                    callback.onCheckVerificationCodeSuccess();
                } else if (callback != null) {
                    callback.onOperationFailed(WYErrorInfo.getErrorInfoByCode(response.code, response.message));
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.info("loginDebugInfo", "请求失败:" + e.getMessage());
                if (callback != null) {
                    callback.onOperationFailed(WYErrorInfo.WYErrorInfo_netFailed);
                }
            }
        });
    }

    /**
     * The verification code comes from the caller, not from the session. Without a stored access
     * token no request is sent and the callback gets missToken. On success the session and the
     * stored data are both cleared before onDeleteAccountSuccess runs.
     */
    @Override
    public void deleteAccount(String verifyCode, DeleteAccountCallback callback) {
        String accessToken = UserDataStore.getInstance().getAccessToken();

        if (TextUtils.isEmpty(accessToken)) {
            if (callback != null) {
                callback.onOperationFailed(WYErrorInfo.WYErrorInfo_missToken);
            }
            return;
        }

        RealLogoutRequest request = new RealLogoutRequest(accessToken, verifyCode);
        request.subscribe(new ResultCallback<ValidateResponse>() {
            @Override
            public void onSuccess(ValidateResponse response) {
                if (response.isSuccess()) {
                    UserSession.getInstance().clearSession();
                    UserDataStore.getInstance().clear();
                    if (callback != null) {
                        callback.onDeleteAccountSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onOperationFailed(WYErrorInfo.getErrorInfoByCode(response.code, response.message));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onOperationFailed(WYErrorInfo.WYErrorInfo_netFailed);
                }
            }
        });
    }

    /**
     * With a null holder or a null callback the method returns silently and nothing is reported.
     * Otherwise the account comes from getAccount, and the new password is the text of the
     * holder's account view, which checkNewPasswordInput has compared with the password view.
     */
    @Override
    public void modifyPassword(LoginInputHolder inputHolder, ModifyPasswordCallback callback) {
        if (inputHolder != null && callback != null && checkNewPasswordInput(inputHolder, callback)) {
            String account = inputHolder.getAccount();
            String newPassword = inputHolder.getAccountView().getText();
            FirstModifyPasswordRequest request = new FirstModifyPasswordRequest(account, newPassword);
            request.subscribe(new ResultCallback<ResultResponse>() {
                @Override
                public void onSuccess(ResultResponse response) {
                    LogUtil.info("loginDebugInfo", "请求成功:" + response.toString());
                    if (response.isSuccess()) {
                        callback.onModifyPasswordSuccess();
                    } else {
                        callback.onOperationFailed(WYErrorInfo.getErrorInfoByCode(response.getCode(), response.getMessage()));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    callback.onOperationFailed(WYErrorInfo.WYErrorInfo_netFailed);
                }
            });
        }

    }

    /**
     * Uses the same access-token guard as deleteAccount; a successful reply only triggers the
     * callback and stores nothing.
     */
    @Override
    public void requestDeleteAccountCode(SendDeleteAccountCodeCallback callback) {
        String accessToken = UserDataStore.getInstance().getAccessToken();

        if (TextUtils.isEmpty(accessToken)) {
            if (callback != null) {
                callback.onOperationFailed(WYErrorInfo.WYErrorInfo_missToken);
            }
            return;
        }

        SendLogoutCodeRequest request = new SendLogoutCodeRequest(accessToken);
        request.subscribe(new ResultCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (response.isSuccess()) {
                    if (callback != null) {
                        callback.onSendDeleteAccountCodeSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onOperationFailed(WYErrorInfo.getErrorInfoByCode(response.code, response.message));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onOperationFailed(WYErrorInfo.WYErrorInfo_netFailed);
                }
            }
        });
    }

    /**
     * Shared by the start... methods. It checks the callback, then builds LoginParams from the
     * purpose, the session phone number, a null password and the register flag, and hands them to
     * GeeTestHelper. onSuccess2 is reported as the code request succeeding, and onLoginResult is
     * left empty, so a token reply on this path stores nothing and reaches no callback.
     */
    private void startVerificationFlow(Activity activity, LoginPurpose purpose, boolean isCheckRegister, GetVerificationCodeCallback callback, GeeDialogCallback dialogCallback) {
        if (!UserSession.getInstance().checkCallback(callback)) {
            return;
        }
        LoginParams params = new LoginParams(purpose, UserSession.getInstance().getPhoneNumber(), null, isCheckRegister);
        // 发起极验验证界面
        GeeTestHelper.getInstance().login(activity, params, new GeeTestHelper.Callback2() {
            @Override
            public void onSuccess2() {
                if (callback != null) {
                    callback.onGetVerificationCodeRequestSuccess();
                }
            }

            @Override
            public void onLoginResult(TokenResponse response) {

            }

            @Override
            public void onError(WYErrorInfo errorInfo) {
                if (callback != null) {
                    callback.onOperationFailed(errorInfo);
                }
            }
        }, dialogCallback);
    }

    /**
     * BinaryChoice.YES with PASSWORD goes through GeeTest with LoginPurpose.PWD_LOGIN, and
     * BinaryChoice.NO sends LoginRequest2 directly. The two callers shown hit one branch each:
     * startVerifyLoginWithCallback passes PASSWORD with YES, and loginWithMobile passes MOBILE
     * with NO. YES with any other login type matches neither branch.
     */
    private void startPasswordLogin(Activity activity, String username, String password, WYLoginType loginType, boolean isCheckRegister, BinaryChoice needGhy, LoginCallback callback, GeeDialogCallback dialogCallback) {
        if (needGhy == BinaryChoice.YES && loginType == WYLoginType.PASSWORD) {
            LoginParams params = new LoginParams(LoginPurpose.PWD_LOGIN, username, password, isCheckRegister);
            GeeTestHelper.getInstance().login(activity, params, new GeeTestHelper.Callback2() {
                @Override
                public void onLoginResult(TokenResponse response) {
                    // On the GeeTest path both the token data and the secret key are saved before
                    // onLoginSuccess runs.
                    if (response.isSuccess()) {
                        saveUserData(response);
                        UserSession.getInstance().saveSecretKey(response.secretKey);
                        if (callback != null) {
                            callback.onLoginSuccess(response.toAccountBean());
                        }
                    } else if (callback != null) {
                        callback.onOperationFailed(WYErrorInfo.getErrorInfoByCode(response.code, response.message));
                    }
                }

                @Override
                public void onSuccess2() {

                }

                @Override
                public void onError(WYErrorInfo errorInfo) {
                    if (callback != null) {
                        callback.onOperationFailed(errorInfo);
                    }
                }
            }, dialogCallback);
        } else if (needGhy == BinaryChoice.NO) {
            // 不需要过极验
            LoginRequest2 request = new LoginRequest2(username, password, loginType.getValue(), isCheckRegister ? "0" : "1");

            // The register flag is sent inverted: true becomes "0" and false becomes "1".
            // loginWithMobile passes false, so its request carries "1".
            LogUtil.info("loginDebugInfo", "----> startLogin not gee : loginType = " + loginType.getValue() + " isCheckRegister = " + isCheckRegister);

            request.subscribe(new ResultCallback<TokenResponse>() {
                @Override
                public void onSuccess(TokenResponse response) {
                    LogUtil.info("loginDebugInfo", "code:" + response.code + "  message:" + response.message);
                    // Token data is stored on success whether or not a callback exists. The secret
                    // key is saved only for PASSWORD logins, inside the callback null check and
                    // after onLoginSuccess has returned.
                    if (response.isSuccess()) {
                        saveUserData(response);
                    }
                    if (callback != null) {
                        if (response.isSuccess()) {
                            callback.onLoginSuccess(response.toAccountBean());
                            if (loginType == WYLoginType.PASSWORD) {
                                UserSession.getInstance().saveSecretKey(response.secretKey);
                            }
                        } else {
                            callback.onOperationFailed(WYErrorInfo.getErrorInfoByCode(response.code, response.message));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (callback != null) {
                        callback.onOperationFailed(WYErrorInfo.WYErrorInfo_netFailed);
                    }
                }
            });
        }
    }

    /**
     * Every successful login path passes through here. The stored phone number is always the
     * session's, even for an account-name password login, and the remaining fields are copied from
     * the token response.
     */
    private void saveUserData(TokenResponse response) {
        UserData data = new UserData(UserSession.getInstance().getPhoneNumber(), response.accessToken, response.expiresIn, response.refreshToken, response.openId, response.tokenType);
        UserDataStore.getInstance().save(data);
    }

    /**
     * The only caller shown is startVerificationCodeLogin, which passes VCODE_LOGIN with
     * isForgetPwd false.
     */
    private void requestVerificationCode(AuthAction authAction, String phoneNumber, boolean isForgetPwd, GetVerificationCodeCallback callback) {
        SmsCodeRequest request = new SmsCodeRequest(authAction, phoneNumber, isForgetPwd);
        request.subscribe(new ResultCallback<StatusResponse>() {
            @Override
            public void onSuccess(StatusResponse response) {
                if (callback != null) {
                    if (response.isSuccess()) {
                        callback.onGetVerificationCodeRequestSuccess();
                    } else {
                        callback.onOperationFailed(WYErrorInfo.getErrorInfoByCode(response.code, response.message));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onOperationFailed(WYErrorInfo.WYErrorInfo_netFailed);
                }
            }
        });
    }


    /**
     * The account view holds the new password and the password view its confirmation, and checks
     * run in order with the first failure reported through the callback. Example: texts "abc" and
     * "abd" give DifferentNewPassword, and two empty fields give MissNewPassword because emptiness
     * is checked before the comparison.
     */
    private boolean checkNewPasswordInput(LoginInputHolder inputHolder, ModifyPasswordCallback callback) {
        WYErrorInfo errorInfo;
        if (inputHolder.getAccountView() == null) {
            errorInfo = WYErrorInfo.WYErrorInfo_MissNewPasswordView;
        } else if (inputHolder.getPasswordView() == null) {
            errorInfo = WYErrorInfo.WYErrorInfo_MissCheckNewPasswordView;
        } else if (TextUtils.isEmpty(inputHolder.getAccountView().getText())) {
            errorInfo = WYErrorInfo.WYErrorInfo_MissNewPassword;
        } else if (!inputHolder.getAccountView().getText().equals(inputHolder.getPasswordView().getText())) {
            errorInfo = WYErrorInfo.WYErrorInfo_DifferentNewPassword;
        } else {
            return true;
        }

        callback.onOperationFailed(errorInfo);
        return false;
    }

}
