/*
 * Adapts the older WYLoginManger API onto LoginSdk in two styles. The Activity forms read the
 * phone, code and password from UserSession through checkPhone, checkPhoneAndCode and
 * checkPassword, and stop at the first failure. Otherwise they start a request whose outcome goes
 * to every entry of the delegates list. The listener forms wrap the caller's listener in a facade
 * callback (codeTo, loginTo or an inline adapter) and pass it on unchanged. The checks read
 * UserSession at call time, so a screen binds its input views before calling, and a delegate must
 * be added before the request to hear its result.
 */
package talriro.com.login.manager;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import talriro.com.login.delegate.WYLoginDelegate;
import talriro.com.login.facade.LoginSdk;
import talriro.com.login.facade.UserDataStore;
import talriro.com.login.facade.UserSession;
import talriro.com.login.inputview.WYInputAccountView;
import talriro.com.login.inputview.WYInputPasswordView;
import talriro.com.login.inputview.WYInputPhoneNumView;
import talriro.com.login.inputview.WYInputVerificationCodeCusConfigView;
import talriro.com.login.inputview.WYInputVerificationCodeView;
import talriro.com.login.net.ResultCallback;
import talriro.com.login.open.bean.WYErrorInfo;
import talriro.com.login.open.bean.WYLoginResultInfo;
import talriro.com.login.open.bean.LoginSession;
import talriro.com.login.open.callback.CheckVerificationCodeCallback;
import talriro.com.login.open.callback.GetVerificationCodeCallback;
import talriro.com.login.open.callback.LoginCallback;
import talriro.com.login.open.callback.LogoutCallback;
import talriro.com.login.open.callback.ResetPasswordCallback;
import talriro.com.login.open.callback.WYBaseCallBackListener;
import talriro.com.login.open.callback.WYCheckVerificationCodeCallBackListener;
import talriro.com.login.open.callback.WYGetVerificationCodeCallBackListener;
import talriro.com.login.open.callback.WYLoginCallBackListener;
import talriro.com.login.open.callback.WYLogoutCallBackListener;
import talriro.com.login.open.callback.WYRefreshTokenCallBackListener;
import talriro.com.login.open.callback.WYRestPasswordCallBackListener;
import talriro.com.login.server.entity.AuthAction;
import talriro.com.login.server.entity.UserData;
import talriro.com.login.server.request.SmsCodeRequest;
import talriro.com.login.server.response.StatusResponse;
import talriro.com.login.token.RefreshTokenRequest2;
import talriro.com.login.token.TokenInfo;
import talriro.com.login.type.CheckCodeResult;
import talriro.com.login.type.WYLoginResultType;
import talriro.com.login.type.WYVerificationCodeType;
import talriro.com.login.util.PhoneUtils;

/**
 * The older facade's implementation: it hands each call on to the current facade (LoginSdk), which
 * reads the input views bound in UserSession and does the requests. The forms that take an
 * Activity check the inputs, return the first failure as a CheckCodeResult, and report the
 * request's outcome to the registered WYLoginDelegates; the other forms report to their listener.
 */
class WYLoginMangerImpl extends WYLoginManger {

    /**
     * Copy-on-write, so each notification loop walks a snapshot, and a delegate added or removed
     * during a loop does not disturb the others being notified.
     */
    private final List<WYLoginDelegate> delegates = new CopyOnWriteArrayList<>();
    /**
     * clientId and debug are kept only to answer getClientId and isDebug; the app key and secret
     * are read back from LoginSdk instead.
     */
    private String clientId;
    private boolean debug;

    @Override
    public Application getmContext() {
        return LoginSdk.getInstance().getApplication();
    }

    @Override
    public void registSDK(Application context, String appKey, String appSecret, String clientId, boolean debug, boolean enableGeeCheckWhenLogin) {
        this.clientId = clientId;
        this.debug = debug;
        LoginSdk.getInstance().initSdk(context, appKey, appSecret, clientId, debug, debug);
    }

    @Override
    public String getAppKey() {
        return LoginSdk.getInstance().getAppKey();
    }

    @Override
    public String getAppSecret() {
        return LoginSdk.getInstance().getAppSecret();
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    @Override
    public boolean isDebug() {
        return debug;
    }

    /**
     * The server checks the number when the code is asked for (sendvcode with checkRegisterMobile),
     * so this checks the input and reports success for a well-formed number.
     */
    @Override
    public CheckCodeResult checkPhoneNumIsRegistered(Activity activity) {
        // The number is only checked for presence and format here. Delegates are told of success,
        // while a missing or malformed number is reported only by the returned value.
        CheckCodeResult result = checkPhone();
        if (result == CheckCodeResult.WYCheckCode_Success) {
            for (WYLoginDelegate d : delegates) {
                d.checkPhoneNumIsRegisteredDone(WYLoginResultType.WYLoginErrorCode_success);
            }
        }
        return result;
    }

    @Override
    public CheckCodeResult checkVerificationCode(Activity activity, WYVerificationCodeType type) {
        // The returned value says only whether the request went out. The server's verdict reaches
        // every delegate later through checkVerificationCodeDone, mapped by resultType when it
        // fails.
        CheckCodeResult result = checkPhoneAndCode();
        if (result == CheckCodeResult.WYCheckCode_Success) {
            checkVerificationCode(type, new WYCheckVerificationCodeCallBackListener() {
                @Override
                public void onCheckVerificationCodeSuccess() {
                    for (WYLoginDelegate d : delegates) {
                        d.checkVerificationCodeDone(WYLoginResultType.WYLoginErrorCode_success);
                    }
                }

                @Override
                public void onOperationFailed(WYErrorInfo errorInfo) {
                    for (WYLoginDelegate d : delegates) {
                        d.checkVerificationCodeDone(resultType(errorInfo));
                    }
                }
            });
        }
        return result;
    }

    @Override
    public CheckCodeResult passwordLogin(Activity activity) {
        // The username is checked before the password, so with both empty the result is
        // WYCheckCode_missAccount; checkPassword runs only when a username is present.
        CheckCodeResult result = TextUtils.isEmpty(UserSession.getInstance().getUsername()) ? CheckCodeResult.WYCheckCode_missAccount : checkPassword();
        if (result == CheckCodeResult.WYCheckCode_Success) {
            // With register false, delegates receive loginDone only.
            LoginSdk.getInstance().startVerifyLogin(activity, loginToDelegates(false));
        }
        return result;
    }

    @Override
    public void passwordLoginWithGeeCheck(Activity activity, WYLoginCallBackListener listener) {
        LoginSdk.getInstance().startVerifyLogin(activity, loginTo(listener));
    }

    @Override
    public CheckCodeResult phoneNumLogin(Activity activity) {
        CheckCodeResult result = checkPhoneAndCode();
        if (result == CheckCodeResult.WYCheckCode_Success) {
            // Sent only after phone and code both pass; the outcome reaches delegates through
            // loginDone.
            LoginSdk.getInstance().loginWithMobile(loginToDelegates(false));
        }
        return result;
    }

    @Override
    public CheckCodeResult registerAndLogin(Activity activity) {
        // Checks run phone, then code, then password, and the first failure is returned. Example:
        // a valid number, a code of 1234 and an empty password give WYCheckCode_missPassword and
        // send nothing.
        CheckCodeResult result = checkPhoneAndCode();
        if (result == CheckCodeResult.WYCheckCode_Success) {
            result = checkPassword();
        }
        if (result == CheckCodeResult.WYCheckCode_Success) {
            // With register true, each delegate gets registerAndLoginDone and then loginDone for
            // the same outcome.
            LoginSdk.getInstance().login(loginToDelegates(true));
        }
        return result;
    }

    @Override
    public CheckCodeResult resetPassword(Activity activity) {
        // Same check order as registerAndLogin. The request then goes through the listener form
        // below, whose result is passed to each delegate's resetPasswordDone.
        CheckCodeResult result = checkPhoneAndCode();
        if (result == CheckCodeResult.WYCheckCode_Success) {
            result = checkPassword();
        }
        if (result == CheckCodeResult.WYCheckCode_Success) {
            resetPassword(new WYRestPasswordCallBackListener() {
                @Override
                public void onResetPasswordSuccess() {
                    for (WYLoginDelegate d : delegates) {
                        d.resetPasswordDone(WYLoginResultType.WYLoginErrorCode_success);
                    }
                }

                @Override
                public void onOperationFailed(WYErrorInfo errorInfo) {
                    for (WYLoginDelegate d : delegates) {
                        d.resetPasswordDone(resultType(errorInfo));
                    }
                }
            });
        }
        return result;
    }

    @Override
    public void checkVerificationCode(WYVerificationCodeType type, final WYCheckVerificationCodeCallBackListener listener) {
        // Bridges the older listener to the facade callback one to one; this form runs no input
        // check of its own.
        LoginSdk.getInstance().checkVerificationCode(type, new CheckVerificationCodeCallback() {
            @Override
            public void onCheckVerificationCodeSuccess() {
                listener.onCheckVerificationCodeSuccess();
            }

            @Override
            public void onOperationFailed(WYErrorInfo errorInfo) {
                listener.onOperationFailed(errorInfo);
            }
        });
    }

    /** The token is the one that the SDK keeps; the current facade reads it itself. */
    @Override
    public CheckCodeResult loginout(Activity context, String token) {
        // Logs out while keeping the cache (deleteCache false) and returns WYCheckCode_Success at
        // once, before the logout finishes; the real outcome reaches delegates through
        // loginoutDone.
        logout(false, new WYLogoutCallBackListener() {
            @Override
            public void onLogoutSuccess() {
                for (WYLoginDelegate d : delegates) {
                    d.loginoutDone(WYLoginResultType.WYLoginErrorCode_success);
                }
            }

            @Override
            public void onOperationFailed(WYErrorInfo errorInfo) {
                for (WYLoginDelegate d : delegates) {
                    d.loginoutDone(resultType(errorInfo));
                }
            }
        });
        return CheckCodeResult.WYCheckCode_Success;
    }

    @Override
    public void onGeeCheckConfigurationChanged() {
        // A change to the check configuration signs the user out through the facade, with no
        // callback.
        LoginSdk.getInstance().logout();
    }

    @Override
    public UserData getUserData() {
        return UserDataStore.getInstance().get();
    }

    @Override
    public void phoneNumLogin(WYLoginCallBackListener listener) {
        LoginSdk.getInstance().loginWithMobile(loginTo(listener));
    }

    @Override
    public void registerAndLogin(WYLoginCallBackListener listener) {
        LoginSdk.getInstance().login(loginTo(listener));
    }

    @Override
    public void resetPassword(final WYRestPasswordCallBackListener listener) {
        LoginSdk.getInstance().resetPassword(new ResetPasswordCallback() {
            @Override
            public void onResetPasswordSuccess() {
                listener.onResetPasswordSuccess();
            }

            @Override
            public void onOperationFailed(WYErrorInfo errorInfo) {
                listener.onOperationFailed(errorInfo);
            }
        });
    }

    @Override
    public void logout(boolean deleteCache, final WYLogoutCallBackListener listener) {
        LoginSdk.getInstance().logoutWithCallback(deleteCache, new LogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                listener.onLogoutSuccess();
            }

            @Override
            public void onOperationFailed(WYErrorInfo errorInfo) {
                listener.onOperationFailed(errorInfo);
            }
        });
    }

    @Override
    public void getVerificationCodeWhenRegister(WYGetVerificationCodeCallBackListener listener) {
        // Register and reset codes are requested here through sendCode, which first checks the
        // bound number; the mobile-login code below goes through the facade instead.
        sendCode(AuthAction.REGISTER, listener);
    }

    @Override
    public void getVerificationCodeWhenMobileLogin(WYGetVerificationCodeCallBackListener listener) {
        LoginSdk.getInstance().startVerificationCodeLogin(codeTo(listener));
    }

    @Override
    public void getVerificationCodeWhenResetPwd(WYGetVerificationCodeCallBackListener listener) {
        sendCode(AuthAction.FIND_PWD, listener);
    }

    @Override
    public void refreshToken(final WYRefreshTokenCallBackListener listener) {
        final UserData data = getUserData();
        // Fails at once with WYErrorInfo_missToken when nothing is stored or the stored refresh
        // token is empty, so no request is sent without a token.
        if (data == null || TextUtils.isEmpty(data.getRefreshToken())) {
            listener.onOperationFailed(WYErrorInfo.WYErrorInfo_missToken);
            return;
        }
        new RefreshTokenRequest2(data.getRefreshToken()).subscribe(new ResultCallback<TokenInfo>() {
            @Override
            public void onSuccess(TokenInfo info) {
                // The new record keeps the phone number, open id and token type from the stored
                // one and takes the access token, expiry and refresh token from the response.
                UserData refreshed = new UserData(data.getPhoneNo(), info.authentication, info.expiresIn, info.refreshToken, data.getOpenId(), data.getTokenType());
                // Saved before the listener is told, so a listener that calls getUserData already
                // sees the refreshed tokens.
                UserDataStore.getInstance().save(refreshed);
                listener.onRefreshTokenSuccess(refreshed);
            }

            @Override
            public void onError(Throwable e) {
                // Every request error maps to WYErrorInfo_netFailed; the throwable itself is not
                // passed on.
                listener.onOperationFailed(WYErrorInfo.WYErrorInfo_netFailed);
            }
        });
    }

    @Override
    public void addWYLoginDelegate(WYLoginDelegate loginDelegate) {
        // The contains check, by equals, makes a second add of the same delegate harmless, so it
        // is not notified twice.
        if (!delegates.contains(loginDelegate)) {
            delegates.add(loginDelegate);
        }
    }

    @Override
    public void removeWYLoginDelegate(WYLoginDelegate loginDelegate) {
        // Removing a delegate that was never added does nothing.
        delegates.remove(loginDelegate);
    }

    @Override
    public void getVerificationCodeByGeeCheckWhenPhoneLogin(Activity currentActivity, boolean alreadyLogOut, WYGetVerificationCodeCallBackListener listener) {
        LoginSdk.getInstance().startLoginWithFlag(currentActivity, alreadyLogOut, codeTo(listener));
    }

    @Override
    public void getVerificationCodeByGeeCheckWhenFindPwd(Activity currentActivity, WYGetVerificationCodeCallBackListener listener) {
        LoginSdk.getInstance().startRegisterWithCallback(currentActivity, codeTo(listener), null);
    }

    @Override
    public void getVerificationCodeByGeeCheckWhenRegister(Activity currentActivity, WYGetVerificationCodeCallBackListener listener) {
        LoginSdk.getInstance().startLoginWithCallback(currentActivity, codeTo(listener), null);
    }

    @Override
    public void setWYInputVerificationCodeView(WYInputVerificationCodeView view) {
        // The verification code view is bound on UserSession directly, while the other views go
        // through LoginSdk's setters.
        UserSession.getInstance().bindVerificationCodeView(view);
    }

    @Override
    public void setWYInputVerificationCodeCusConfigView(WYInputVerificationCodeCusConfigView view) {
        LoginSdk.getInstance().setVerificationCodeInputView(view);
    }

    @Override
    public void setWYInputPhoneNumView(WYInputPhoneNumView view) {
        LoginSdk.getInstance().setPhoneInputView(view);
    }

    @Override
    public void setWYInputAccountView(WYInputAccountView view) {
        LoginSdk.getInstance().setAccountInputView(view);
    }

    @Override
    public void setWYInputPasswordView(WYInputPasswordView view) {
        LoginSdk.getInstance().setPasswordInputView(view);
    }

    @Override
    public CheckCodeResult getVerificationCode(WYVerificationCodeType type) {
        CheckCodeResult result = checkPhone();
        if (result == CheckCodeResult.WYCheckCode_Success) {
            // REGISTER_ACCOUNT_WITH_PHONE maps to REGISTER, RESET_PASSWORD to FIND_PWD, and any
            // other type to VCODE_LOGIN.
            AuthAction action = type == WYVerificationCodeType.REGISTER_ACCOUNT_WITH_PHONE ? AuthAction.REGISTER
                    : type == WYVerificationCodeType.RESET_PASSWORD ? AuthAction.FIND_PWD : AuthAction.VCODE_LOGIN;
            // sendCode repeats the phone check, which has already passed here, so the request is
            // sent and its outcome reaches delegates through getVerificationCodeDone.
            sendCode(action, new WYGetVerificationCodeCallBackListener() {
                @Override
                public void onGetVerificationCodeRequestSuccess() {
                    for (WYLoginDelegate d : delegates) {
                        d.getVerificationCodeDone(WYLoginResultType.WYLoginErrorCode_success);
                    }
                }

                @Override
                public void onOperationFailed(WYErrorInfo errorInfo) {
                    for (WYLoginDelegate d : delegates) {
                        d.getVerificationCodeDone(resultType(errorInfo));
                    }
                }
            });
        }
        return result;
    }

    @Override
    public String getPhoneNumber() {
        return UserSession.getInstance().getPhoneNumber();
    }

    private CheckCodeResult checkPhone() {
        String phone = UserSession.getInstance().getPhoneNumber();
        // Emptiness is checked first, so an empty field gives WYCheckCode_missPhoneNum rather than
        // a format error; a non-empty value is judged by PhoneUtils.isMobileNumber.
        if (TextUtils.isEmpty(phone)) {
            return CheckCodeResult.WYCheckCode_missPhoneNum;
        }
        return PhoneUtils.isMobileNumber(phone) ? CheckCodeResult.WYCheckCode_Success : CheckCodeResult.WYCheckCode_wrongPhoneNumFormat;
    }

    private CheckCodeResult checkPhoneAndCode() {
        CheckCodeResult result = checkPhone();
        // The code is looked at only when the phone passed, so with both empty the phone error
        // wins.
        if (result == CheckCodeResult.WYCheckCode_Success && TextUtils.isEmpty(UserSession.getInstance().getVerifyCode())) {
            return CheckCodeResult.WYCheckCode_missVerificationCode;
        }
        return result;
    }

    private CheckCodeResult checkPassword() {
        // Only emptiness is checked; no length or content rule applies here.
        return TextUtils.isEmpty(UserSession.getInstance().getPassword(false)) ? CheckCodeResult.WYCheckCode_missPassword : CheckCodeResult.WYCheckCode_Success;
    }

    /** The older result type of the same number, or the server's message under the default type. */
    private static WYLoginResultType resultType(WYErrorInfo errorInfo) {
        // Matches on the numeric value: the first WYLoginResultType whose getValue equals the
        // error's value is returned, so known codes keep their older constant.
        for (WYLoginResultType type : WYLoginResultType.values()) {
            if (type.getValue() == errorInfo.getValue()) {
                return type;
            }
        }
        // With no match, a default result is built from the value as a string and the server's
        // message, so the text shown still comes from the error.
        return WYLoginResultType.getDefaultErrorInfoByCode(String.valueOf(errorInfo.getValue()), errorInfo.getMsg());
    }

    /** Asks the server for an SMS code; it refuses a number that does not suit the action. */
    private void sendCode(AuthAction action, final WYGetVerificationCodeCallBackListener listener) {
        // Without a well-formed number no request is made; UserSession.checkCallback receives the
        // listener wrapped as a facade callback instead.
        if (checkPhone() != CheckCodeResult.WYCheckCode_Success) {
            UserSession.getInstance().checkCallback(codeTo(listener));
            return;
        }
        new SmsCodeRequest(action, getPhoneNumber(), true).subscribe(new ResultCallback<StatusResponse>() {
            @Override
            public void onSuccess(StatusResponse response) {
                // A delivered response can still be a refusal. isSuccess decides, and a refusal
                // becomes a WYErrorInfo built from the server's code and message, while a
                // transport error becomes WYErrorInfo_netFailed.
                if (response.isSuccess()) {
                    listener.onGetVerificationCodeRequestSuccess();
                } else {
                    listener.onOperationFailed(WYErrorInfo.getErrorInfoByCode(response.code, response.message));
                }
            }

            @Override
            public void onError(Throwable e) {
                listener.onOperationFailed(WYErrorInfo.WYErrorInfo_netFailed);
            }
        });
    }

    /**
     * Wraps an older listener as the facade's callback and forwards both outcomes unchanged; used
     * wherever LoginSdk or UserSession expects the newer type.
     */
    private static GetVerificationCodeCallback codeTo(final WYGetVerificationCodeCallBackListener listener) {
        return new GetVerificationCodeCallback() {
            @Override
            public void onGetVerificationCodeRequestSuccess() {
                listener.onGetVerificationCodeRequestSuccess();
            }

            @Override
            public void onOperationFailed(WYErrorInfo errorInfo) {
                listener.onOperationFailed(errorInfo);
            }
        };
    }

    private static LoginCallback loginTo(final WYLoginCallBackListener listener) {
        return new LoginCallback() {
            @Override
            public void onLoginSuccess(LoginSession session) {
                // The user data is read from UserDataStore rather than from the session argument.
                // If nothing is stored, the listener gets WYErrorInfo_failed even though the
                // facade reported success.
                UserData data = UserDataStore.getInstance().get();
                if (data == null) {
                    listener.onOperationFailed(WYErrorInfo.WYErrorInfo_failed);
                    return;
                }
                listener.onLoginSuccess(new WYLoginResultInfo(data));
            }

            @Override
            public void onOperationFailed(WYErrorInfo errorInfo) {
                listener.onOperationFailed(errorInfo);
            }
        };
    }

    /** Reports a login (and with register, the registration) to the registered delegates. */
    private LoginCallback loginToDelegates(final boolean register) {
        return new LoginCallback() {
            @Override
            public void onLoginSuccess(LoginSession session) {
                // Read once and handed to every delegate; on failure each delegate gets null in
                // its place.
                UserData data = UserDataStore.getInstance().get();
                for (WYLoginDelegate d : delegates) {
                    if (register) {
                        d.registerAndLoginDone(WYLoginResultType.WYLoginErrorCode_success);
                    }
                    d.loginDone(WYLoginResultType.WYLoginErrorCode_success, data);
                }
            }

            @Override
            public void onOperationFailed(WYErrorInfo errorInfo) {
                // Mapped once before the loop, so all delegates get the same result type.
                WYLoginResultType type = resultType(errorInfo);
                for (WYLoginDelegate d : delegates) {
                    if (register) {
                        d.registerAndLoginDone(type);
                    }
                    d.loginDone(type, null);
                }
            }
        };
    }
}
