/*
 * Defines the abstract entry point of the login library: one shared instance, reached through
 * getInstance and created as a LoginManagerImpl, exposes setup, configuration getters, state
 * queries, input-view binding and the account actions. Every action method returns void, so its
 * outcome reaches the caller only through the callback object it takes. The concrete methods at
 * the end are alternative names that each forward to one abstract method with the same arguments.
 * A subclass therefore implements each behaviour once, and every alias follows whatever that
 * implementation does.
 */
package talriro.com.login.facade;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import talriro.com.login.inputview.WYInputAccountView;
import talriro.com.login.inputview.WYInputPasswordView;
import talriro.com.login.inputview.WYInputPhoneNumView;
import talriro.com.login.inputview.WYInputVerificationCodeCusConfigView;
import talriro.com.login.inputview.WYKeepPwdCheckBox;
import talriro.com.login.open.bean.LoginInputHolder;
import talriro.com.login.open.bean.UserDetail;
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
import talriro.com.login.type.WYVerificationCodeType;

public abstract class LoginSdk {

    /**
     * Returns the same object on every call; the first call loads Holder, which creates it.
     */
    public static LoginSdk getInstance() {
        return Holder.instance;
    }

    /**
     * Holder idiom: the JVM initialises this nested class only when getInstance first reads it,
     * and class initialisation runs once under the JVM's own lock, so the instance is created
     * lazily and at most once without explicit synchronisation.
     */
    private static class Holder {
        /**
         * Not final, but Holder is private and LoginSdk only reads this field, so it keeps the
         * object assigned during class initialisation.
         */
        private static LoginSdk instance = new LoginManagerImpl();
    }

    /**
     * ################################# 初始化 #########################################################
     */

    public abstract void initSdk(Application application, String appIdAndroid, String appKeyAndroid, String apiSecretSignKey,
                                 boolean isTestServer, boolean isDebugOn);

    public abstract Application getApplication();

    /**
     * ################################# 公用配置的信息 ##################################################
     */
    public abstract String getAppId();

    public abstract String getAppKey();

    public abstract String getAppSecret();

    /**
     * ################################# 状态查询 #########################################################
     */
    public abstract boolean isLogin();

    public abstract boolean isRelease();

    /**
     * ################################# 界面UI组件设置 ####################################################
     */
    public abstract void setAccountInputView(WYInputAccountView accountInputView);

    /**
     * Reached directly, through setPasswordView and through the password overload of addInputView.
     */
    public abstract void setPasswordInputView(WYInputPasswordView passwordInputView);

    /**
     * Reached directly, through setPhoneView and through the phone overload of addInputView.
     */
    public abstract void setPhoneInputView(WYInputPhoneNumView phoneInputView);

    /**
     * Three aliases below forward here: setCodeView, setCodeInputView and the code-view overload
     * of addInputView.
     */
    public abstract void setVerificationCodeInputView(WYInputVerificationCodeCusConfigView verifiInputView);

    /**
     * No alias below forwards to this setter, so within this class it is reached only by this
     * name.
     */
    public abstract void setKeepPwdCheckBox(WYKeepPwdCheckBox keepPwdCheckBox);

    /**
     * ################################## 行为操作 ##########################################################
     ************************获取验证码*******************************/
    public abstract void startLogin(final Activity activity, @NonNull GetVerificationCodeCallback verificationCodeCallback);

    /**
     * startLoginWithCallback, startVerifyLoginWithCallback and startRegisterWithCallback each take
     * their base method's parameters plus a GeeDialogCallback.
     */
    public abstract void startLoginWithCallback(final Activity activity, @NonNull GetVerificationCodeCallback verificationCodeCallback, final GeeDialogCallback mGeeDialogCallback);

    /**
     * Unlike startLogin, it reports through a LoginCallback rather than a
     * GetVerificationCodeCallback.
     */
    public abstract void startVerifyLogin(final Activity activity, @NonNull LoginCallback loginCallback);

    public abstract void startVerifyLoginWithCallback(final Activity activity, @NonNull LoginCallback loginCallback, final GeeDialogCallback mGeeDialogCallback);

    /**
     * Variant of startLogin with an isCacheGVF flag placed between the activity and the callback.
     */
    public abstract void startLoginWithFlag(final Activity activity, boolean isCacheGVF,@NonNull GetVerificationCodeCallback verificationCodeCallback);

    /**
     * Takes no Activity, unlike the other methods here that deliver a GetVerificationCodeCallback.
     */
    public abstract void startVerificationCodeLogin(@NonNull GetVerificationCodeCallback verificationCodeCallback);

    /**
     * ************************************安全验证*********************************************************/
    public abstract void loginWithMobile(@NonNull LoginCallback loginCallback);

    /**
     * *************************************修改密码*********************************************************/
    public abstract void resetPassword(@NonNull ResetPasswordCallback mResetPasswordCallback);

    public abstract void requestDeleteAccountCode(SendDeleteAccountCodeCallback mSendDeleteAccountCodeCallback);

    public abstract void modifyPassword(@NonNull LoginInputHolder loginInputHolder,@NonNull ModifyPasswordCallback modifyPasswordCallback);

    /**
     * **********************************验证短信验证码************************************************/
     public abstract void savePushInfo(@NonNull UserDetail userDetail,  @NonNull SavePushInfoCallback savePushInfoCallback);
    public abstract void checkVerificationCode(WYVerificationCodeType verificationCodeType, @NonNull CheckVerificationCodeCallback checkVerificationCodeCallback);

    /**
     * **********************************账户注销************************************************/
    public abstract void deleteAccount( String verificationCodeData, DeleteAccountCallback mDeleteAccountCallback);
    /**
     * ***********************************退出**********************************************************/
    public abstract void logout();

    /**
     * The plain logout above takes no callback, so in this class only this variant can report its
     * outcome, with forceLogout passed to the implementation.
     */
    public abstract void logoutWithCallback(boolean forceLogout, @NonNull LogoutCallback logoutCallback);

    /**
     * ***********************************注册信息添加***********************************************************/
    public abstract void startRegister(Activity activity, @NonNull GetVerificationCodeCallback registerCallback);
    public abstract void startRegisterWithCallback(Activity activity, @NonNull GetVerificationCodeCallback registerCallback, final GeeDialogCallback mGeeDialogCallback);
    public abstract void login(@NonNull LoginCallback registerCallback);


    /**
     * ######################## The UI library's names of the members above ########################
     */
    public void setAccountView(WYInputAccountView accountInputView) {
        // Forwards unchanged, so it behaves exactly as the implementation's setAccountInputView.
        setAccountInputView(accountInputView);
    }

    /**
     * Forwards unchanged to setPasswordInputView.
     */
    public void setPasswordView(WYInputPasswordView passwordInputView) {
        setPasswordInputView(passwordInputView);
    }

    /**
     * Forwards unchanged to setPhoneInputView.
     */
    public void setPhoneView(WYInputPhoneNumView phoneInputView) {
        setPhoneInputView(phoneInputView);
    }

    /**
     * setCodeView and setCodeInputView are two names for the same call; both end in
     * setVerificationCodeInputView.
     */
    public void setCodeView(WYInputVerificationCodeCusConfigView verifiInputView) {
        setVerificationCodeInputView(verifiInputView);
    }

    public void setCodeInputView(WYInputVerificationCodeCusConfigView verifiInputView) {
        setVerificationCodeInputView(verifiInputView);
    }

    /**
     * The three addInputView overloads are chosen at compile time by the argument's declared type:
     * a password view goes to setPasswordInputView, a phone view to setPhoneInputView and a code
     * view to setVerificationCodeInputView. None of them takes a WYInputAccountView.
     */
    public void addInputView(WYInputPasswordView passwordInputView) {
        setPasswordInputView(passwordInputView);
    }

    public void addInputView(WYInputPhoneNumView phoneInputView) {
        setPhoneInputView(phoneInputView);
    }

    public void addInputView(WYInputVerificationCodeCusConfigView verifiInputView) {
        setVerificationCodeInputView(verifiInputView);
    }

    /** The code for a registration. */
    public void getVerificationCode(Activity activity, @NonNull GetVerificationCodeCallback verificationCodeCallback) {
        // Forwards to startLogin, so requesting a code here follows the same path as starting a
        // login with the same activity and callback.
        startLogin(activity, verificationCodeCallback);
    }

    /**
     * Forwards to startVerificationCodeLogin, the code request that needs no Activity.
     */
    public void requestVerificationCode(@NonNull GetVerificationCodeCallback verificationCodeCallback) {
        startVerificationCodeLogin(verificationCodeCallback);
    }

    /**
     * Forwards to loginWithMobile with the same LoginCallback.
     */
    public void startPhoneLogin(@NonNull LoginCallback loginCallback) {
        loginWithMobile(loginCallback);
    }
}
