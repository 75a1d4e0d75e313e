/*
 * Abstract entry point of the login SDK, obtained through getInstance, which always hands back one
 * shared WYLoginMangerImpl. Methods that return a CheckCodeResult give their status to the caller
 * at once, while those taking a listener report through a subtype of WYBaseCallBackListener, whose
 * onOperationFailed carries failures. Input widgets reach the manager through the setWYInput
 * setters, and registered WYLoginDelegate objects are where the login screen looks for login
 * outcomes. That screen sets the account and password views just before it calls passwordLogin, so
 * the manager acts on the widgets currently on screen.
 */
package talriro.com.login.manager;

import android.app.Activity;
import android.app.Application;
import androidx.annotation.NonNull;

import talriro.com.login.delegate.WYLoginDelegate;
import talriro.com.login.inputview.WYInputAccountView;
import talriro.com.login.inputview.WYInputPasswordView;
import talriro.com.login.inputview.WYInputPhoneNumView;
import talriro.com.login.inputview.WYInputVerificationCodeCusConfigView;
import talriro.com.login.inputview.WYInputVerificationCodeView;
import talriro.com.login.open.callback.WYCheckVerificationCodeCallBackListener;
import talriro.com.login.open.callback.WYGetVerificationCodeCallBackListener;
import talriro.com.login.open.callback.WYLoginCallBackListener;
import talriro.com.login.open.callback.WYLogoutCallBackListener;
import talriro.com.login.open.callback.WYRefreshTokenCallBackListener;
import talriro.com.login.open.callback.WYRestPasswordCallBackListener;
import talriro.com.login.server.entity.UserData;
import talriro.com.login.type.CheckCodeResult;
import talriro.com.login.type.WYVerificationCodeType;

/**
 * Abstract, so code in this document never constructs it and reaches it only through getInstance.
 */
public abstract class WYLoginManger {


    /**
     * Returns the same WYLoginMangerImpl on every call, so input views and delegates set by one
     * caller are held by the object that every other caller uses.
     */
    public static WYLoginManger getInstance() {
        return InstanceHolder.instance;
    }


    public abstract Application getmContext();


    /**
     * 初始化SDK
     *
     * @param appKey                   分配的appkey
     * @param appSecret                分配的appsecret
     * @param clientId                 client_id
     * @param debug                    是否开发模式
     * @param enableGeeCheckWhenLogin  登录是否开启验证码
     */
    @Deprecated
    public abstract void registSDK(Application context, String appKey, String appSecret,
                                   String clientId, boolean debug, boolean enableGeeCheckWhenLogin);


    /**********************************注册 start***********************************************/

    public abstract String getAppKey();

    public abstract String getAppSecret();

    public abstract String getClientId();

    public abstract boolean isDebug();
    /**********************************注册 end***********************************************/




    /**********************************本地验证 start***********************************************/

    /**
     * 手机号校验
     */
    public abstract CheckCodeResult checkPhoneNumIsRegistered(Activity activity);

    /**
     * 验证码校验
     */
    public abstract CheckCodeResult checkVerificationCode(Activity activity, WYVerificationCodeType wyVerificationCodeType);
      /**********************************本地验证 end***********************************************/



    /**********************************网络接口 start***********************************************/
    /**
     * 通过用户名、密码登录
     */
    public abstract CheckCodeResult passwordLogin(Activity activity);

    /**
     * Listener form of password login with the GEE check: success arrives as a WYLoginResultInfo
     * through onLoginSuccess, and failure as a WYErrorInfo through onOperationFailed, instead of a
     * returned CheckCodeResult.
     */
    public abstract void passwordLoginWithGeeCheck(Activity activity, @NonNull WYLoginCallBackListener loginCallBackListener);



    /**
     * 通过手机号登录
     */
    public abstract CheckCodeResult phoneNumLogin(Activity activity);

    /**
     * 通过注册登录
     */
    public abstract CheckCodeResult registerAndLogin(Activity activity);

    /**
     * 重置密码
     */
    public abstract CheckCodeResult resetPassword(Activity activity);

    /**
     * 校验验证码
     *
     * @param wyVerificationCodeType 校验验证码的类型
     */
    public abstract void checkVerificationCode(WYVerificationCodeType wyVerificationCodeType, @NonNull WYCheckVerificationCodeCallBackListener checkVerificationCodeCallBackListener);

    /**
     * 注销账户
     */
    public abstract CheckCodeResult loginout(Activity context, String token);


    public abstract void onGeeCheckConfigurationChanged();
    /**********************************网络接口 end***********************************************/

    /**********************************SDK网络请求回调***********************************************/
    public abstract UserData getUserData();

    /**
     * 通过手机号登录(回调)
     */

    public abstract void phoneNumLogin(@NonNull WYLoginCallBackListener loginCallBackListener);

    /**
     * 通过注册登录（回调）
     */
    public abstract void registerAndLogin(@NonNull WYLoginCallBackListener loginCallBackListener);

    /**
     * 重置密码（回调）
     */
    public abstract void resetPassword(@NonNull WYRestPasswordCallBackListener resetPasswordCallBackListener);

    /**
     * 注销（回调）
     */
    public abstract void logout(boolean deleteCache, @NonNull WYLogoutCallBackListener logoutCallBackListener);


    /**
     * 获取手机号验证码（注册）
     */
    public abstract void getVerificationCodeWhenRegister(@NonNull WYGetVerificationCodeCallBackListener getVerificationCodeCallBackListener);

    /**
     * 获取手机号验证码（手机号登录）
     */
    public abstract void getVerificationCodeWhenMobileLogin(@NonNull WYGetVerificationCodeCallBackListener getVerificationCodeCallBackListener);

    /**
     * 获取手机号验证码（重置密码）
     */
    public abstract void getVerificationCodeWhenResetPwd(@NonNull WYGetVerificationCodeCallBackListener getVerificationCodeCallBackListener);

    /**
     * 刷新token
     */
    public abstract void refreshToken(@NonNull WYRefreshTokenCallBackListener refreshTokenCallBackListener);

    /**********************************SDK网络请求回调***********************************************/


    /**
     * 静态内部类实现单例
     */
    private static class InstanceHolder {
        /**
         * The JVM initializes InstanceHolder only once, with thread safety, on the first
         * getInstance call, so the instance is created lazily and exactly once without any locking
         * here.
         */
        private static WYLoginManger instance = new WYLoginMangerImpl();
    }


    /**
     * The login screen adds its delegate while it binds its views and removes that same instance
     * in onDestroy, so keep the added object in a field and pass it to removeWYLoginDelegate.
     */
    public abstract void addWYLoginDelegate(WYLoginDelegate loginDelegate);

    public abstract void removeWYLoginDelegate(WYLoginDelegate loginDelegate);


    /**
     * 通过GEE验证获取验证码(手机号登录)
     */
    public abstract void getVerificationCodeByGeeCheckWhenPhoneLogin(Activity currentActivity, boolean alreadyLogOut, @NonNull WYGetVerificationCodeCallBackListener getVerificationCodeCallBackListener);


    /**
     * 通过GEE验证获取验证码(重置密码)
     */
    public abstract void getVerificationCodeByGeeCheckWhenFindPwd(Activity currentActivity, @NonNull WYGetVerificationCodeCallBackListener getVerificationCodeCallBackListener);


    /**
     * 通过GEE验证获取验证码(注册)
     */
    public abstract void getVerificationCodeByGeeCheckWhenRegister(Activity currentActivity, @NonNull WYGetVerificationCodeCallBackListener getVerificationCodeCallBackListener);


    @Deprecated
    public abstract void setWYInputVerificationCodeView(WYInputVerificationCodeView inputVerificationCodeConfigView);

    public abstract void setWYInputVerificationCodeCusConfigView(WYInputVerificationCodeCusConfigView inputVerificationCodeCusConfigView);

    public abstract void setWYInputPhoneNumView(WYInputPhoneNumView inputPhoneNumView);

    /**
     * The account and password setters replace the views the manager reads, so a later
     * passwordLogin works on whichever views were set last.
     */
    public abstract void setWYInputAccountView(WYInputAccountView inputAccountConfigView);

    public abstract void setWYInputPasswordView(WYInputPasswordView inputPasswordConfigView);

    /**
     * Deprecated single-call request. The listener-taking getVerificationCodeWhen and
     * getVerificationCodeByGeeCheckWhen methods cover the register, phone-login and reset-password
     * cases one by one.
     */
    @Deprecated
    public abstract CheckCodeResult getVerificationCode(WYVerificationCodeType wyVerificationCodeType);


    public abstract String getPhoneNumber();
}
