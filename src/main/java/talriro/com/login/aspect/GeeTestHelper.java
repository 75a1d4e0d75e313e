/*
 * Runs one verification round in front of a login or SMS-code request and reports the outcome
 * through Callback2. login() releases any earlier round, keeps the activity in a WeakReference,
 * builds the GT3 SDK config, and then asks the server through ConfigRequest which mode applies:
 * the GT3 challenge, an image-captcha dialog, or none. Each mode ends in loginByPwdWithGee, which
 * picks the request by LoginPurpose and attaches either the three GT3 result strings or the stored
 * captchaId and typed captchaCode. State passes between asynchronous callbacks through the fields
 * of one shared instance. Most ending paths call release(), which clears that state, so each new
 * round must start with login().
 */
package talriro.com.login.aspect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;

import talriro.com.lib_ui.ui.widget.VerificationCodeView;
import talriro.com.login.R;
import talriro.com.login.facade.LoginSdk;
import talriro.com.login.facade.UserSession;
import talriro.com.login.net.ResultCallback;
import talriro.com.login.open.bean.WYErrorInfo;
import talriro.com.login.open.callback.GeeDialogCallback;
import talriro.com.login.server.entity.AuthAction;
import talriro.com.login.server.entity.BinaryChoice;
import talriro.com.login.server.entity.LoginPurpose;
import talriro.com.login.server.request.CaptchaRequest;
import talriro.com.login.server.request.ConfigRequest;
import talriro.com.login.server.request.LoginRequest2;
import talriro.com.login.server.request.PasswordLoginRequest;
import talriro.com.login.server.request.SecretCaptchaLoginRequest;
import talriro.com.login.server.request.SecretLoginRequest;
import talriro.com.login.server.request.SendVcodeAndCaptchaRequest;
import talriro.com.login.server.request.SendVcodeAndGeetestRequest;
import talriro.com.login.server.request.SmsCodeRequest;
import talriro.com.login.server.response.CaptchaResponse;
import talriro.com.login.server.response.CheckResponse;
import talriro.com.login.server.response.GeeTestPreprocessResponse;
import talriro.com.login.server.response.StatusResponse;
import talriro.com.login.server.response.TokenResponse;
import talriro.com.login.server.response.VerifyResponse;
import talriro.com.login.server.util.LogUtil;
import talriro.com.login.type.LoginSaveMode;
import talriro.com.login.type.WYLoginType;
import talriro.com.login.util.DeviceInfo;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The current round lives in plain instance fields with no locking. Request callbacks and SDK
 * callbacks read and reset these fields, and login() clears whatever an earlier round left.
 */
public class GeeTestHelper {

    /**
     * 极验的使用的工具类
     */
    private GT3GeetestUtils geeTestUtils;

    /**
     * 极验配置bean
     */
    private GT3ConfigBean configBean;

    /*----------------------工具方法开始------------------------*/

    //***********************验证码的部分**********************//
    /**
     * 图片验证码的弹框
     */
    Dialog captchaDialog;
    /**
     * 图片弹框资源
     */
    private View captchaView;
    /**
     * 图片验证码Dialog打开的回调的监听
     */
    private GeeDialogCallback listener;
    /**
     * 图片验证码 图片Bitmap对象
     */
    private Bitmap captchaBitmap;
    /**
     * 图片验证码 验证码id
     */
    private String captchaId;
    /**
     * 用户填写的验证码
     */
    private String captchaCode;
    /**
     * 当前上下文
     */
    private WeakReference<Activity> activityRef;

    /**
     * 页面和后台交互回调的接口
     */
    public interface Callback2 {
        /**
         * Called after an SMS-code request is accepted, from submitUserInfo, verifySmsCode and
         * sendSmsCode.
         */
        void onSuccess2();
        /**
         * Receives failures: server codes mapped through WYErrorInfo, transport errors as
         * WYErrorInfo_netFailed, and failed or unreadable GT3 results as WYErrorInfo_GeeNotOK.
         */
        void onError(WYErrorInfo error);
        /**
         * Receives the token response after a successful password login from any of the four
         * password-login methods.
         */
        void onLoginResult(TokenResponse s);
    }

    /**
     * initGeeTest sets this to false, then login() sets it from the config response. When true,
     * the GT3 challenge runs and its three strings go with the request.
     */
    private boolean geeTestEnabled;
    /**
     * Set from the config response together with geeTestEnabled and selects the image-captcha
     * dialog. startGeeTestVerify and requestByType test geeTestEnabled first, but the PWD_LOGIN
     * branch of loginByPwdWithGee tests this flag first.
     */
    private boolean useCaptchaFlow;

    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
     */
    private static GeeTestHelper instance = new GeeTestHelper();
    private GeeTestHelper() {
        //hide
    }

    public static GeeTestHelper getInstance() {
        return instance;
    }


    // 这里的code要和GeeTestHelper->onDialogResult一致
    private void loginKeepPwdWithCaptcha(final LoginParams params, final String geetest_challenge, final String geetest_validate, final String geetest_seccode, final Callback2 callback) {
        // Logs in with the password kept by UserSession, so only the username is sent. The YES/NO
        // flag follows geeTestEnabled. When no verification ran, the three GT3 strings arrive here
        // as null and are passed on unchanged.
        SecretLoginRequest request;
        if (geeTestEnabled) {
            request = new SecretLoginRequest(params.username, BinaryChoice.YES, geetest_challenge, geetest_validate, geetest_seccode, "1");
        } else {
            request = new SecretLoginRequest(params.username, BinaryChoice.NO, geetest_challenge, geetest_validate, geetest_seccode, "1");
        }
        request.subscribe(new ResultCallback<TokenResponse>() {
            @Override
            public void onSuccess(TokenResponse response) {
                // The SDK dialog is closed before the result is read, so it closes on success and
                // on failure alike.
                dismissGeeTest();
                if (response.isSuccess()) {
                    release();
                    if (callback != null) {
                        callback.onLoginResult(response);
                    }
                } else {
                    release();
                    if (callback != null) {
                        // Code 500018 is reported as WYErrorInfo_PasswordIsInvalid, and the check
                        // below also clears the password kept in UserSession.
                        callback.onError(response.code.equals("500018") ? WYErrorInfo.WYErrorInfo_PasswordIsInvalid : WYErrorInfo.getErrorInfoByCode(response.code, response.message));
                    }
                    if (response.code.equals("500018")) {
                        UserSession.getInstance().clearPassword();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A transport failure ends the round the same way for any exception: the SDK
                // dialog is closed, state is released, and netFailed is reported.
                dismissGeeTest();
                release();
                if (callback != null) {
                    callback.onError(WYErrorInfo.WYErrorInfo_netFailed);
                }
            }
        });
    }


    //这里的code要和GeeTestHelper->onDialogResult一致
    private void loginByKeepPwd(final LoginParams params, final Callback2 callback) {
        // Logs in with the kept password, checked by the image captcha. captchaId comes from the
        // latest fetchCaptchaAndShow or loadCaptcha, and captchaCode comes from the code-finish
        // listener in showCaptchaDialog.
        SecretCaptchaLoginRequest request = new SecretCaptchaLoginRequest(
                params.username, "1", captchaId, captchaCode
        );
        request.subscribe(new ResultCallback<TokenResponse>() {
            @Override
            public void onSuccess(TokenResponse response) {
                // The AC_5147 branch keeps the round alive: the dialog is cleared and shaken, a
                // new image is loaded, and the user types again. Any other failure releases
                // everything.
                if (response.isSuccess()) {
                    release();
                    if (callback != null) {
                        callback.onLoginResult(response);
                    }
                } else {
                    // 图片验证码错误或已过期，重新获取图片验证码
                    if (response.code.equals("AC_5147")) {
                        // 提示图片验证码错误
                        closeCaptchaDialog(false);
                        // 重新获取图片验证码
                        loadCaptcha(callback);
                    } else {
                        release();
                        if (callback != null) {
                            callback.onError(response.code.equals("500018") ? WYErrorInfo.WYErrorInfo_PasswordIsInvalid : WYErrorInfo.getErrorInfoByCode(response.code, response.message));
                        }
                        if (response.code.equals("500018")) {
                            UserSession.getInstance().clearPassword();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                release();
                if (callback != null) {
                    callback.onError(WYErrorInfo.WYErrorInfo_netFailed);
                }
            }
        });
    }

    /**
     * 账号密码加图片验证码登录
     */
    private void loginByPwdAndCaptcha(final LoginParams params, final Callback2 callback) {
        // Sends username and password together with captchaId and captchaCode. Unlike the
        // kept-password methods, code 500018 gets no special mapping here and goes through
        // getErrorInfoByCode.
        PasswordLoginRequest request = new PasswordLoginRequest(params.username, params.password,
                WYLoginType.PASSWORD.getValue(), "1", captchaId, captchaCode);
        LogUtil.error("GeeTestHelper", "----> loginByPwdAndCaptcha captchaId : " + captchaId);
        request.subscribe(new ResultCallback<TokenResponse>() {
            @Override
            public void onSuccess(TokenResponse response) {
                if (response.isSuccess()) {
                    release();
                    if (callback != null) {
                        callback.onLoginResult(response);
                    }
                    LogUtil.debug("GeeTestHelper", "----> loginByPwdAndCaptcha success");
                } else if (response.code.equals("AC_5147")) {
                    closeCaptchaDialog(false);
                    loadCaptcha(callback);
                } else {
                    release();
                    if (callback != null) {
                        callback.onError(WYErrorInfo.getErrorInfoByCode(response.code, response.message));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                release();
                if (callback != null) {
                    callback.onError(WYErrorInfo.WYErrorInfo_netFailed);
                }
            }
        });
    }

    /**
     * 根据账号密码登录
     */
    private void loginByPwdWithCaptchaId(final LoginParams params, String geetest_challenge, String geetest_validate, String geetest_seccode, final Callback2 callback) {
        // Without the GT3 challenge, the shorter LoginRequest2 constructor is used and the three
        // strings are dropped.
        LoginRequest2 request;
        if (geeTestEnabled) {
            request = new LoginRequest2(params.username, params.password, WYLoginType.PASSWORD.getValue()
                    , BinaryChoice.YES, geetest_challenge, geetest_validate, geetest_seccode, "1");
        } else {
            request = new LoginRequest2(params.username, params.password, WYLoginType.PASSWORD.getValue()
                    , "1");
        }
        request.subscribe(new ResultCallback<TokenResponse>() {
            @Override
            public void onSuccess(TokenResponse response) {
                dismissGeeTest();
                if (response.isSuccess()) {
                    // 登录成功，关闭图片验证码
                    release();
                    if (callback != null) {
                        callback.onLoginResult(response);
                    }
                } else {
                    release();
                    if (callback != null) {
                        callback.onError(WYErrorInfo.getErrorInfoByCode(response.code, response.message));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissGeeTest();
                release();
                if (callback != null) {
                    callback.onError(WYErrorInfo.WYErrorInfo_netFailed);
                }
            }
        });
    }

    /**
     * 按操作类型分发：密码登录走登录接口，注册、找回密码、验证码登录走短信验证码接口
     */
    private void loginByPwdWithGee(LoginParams params, String geetest_challenge, String geetest_validate, String geetest_seccode, Callback2 callback) {
        // Dispatch by purpose. REGISTER and FORGET_PWD skip this block and go to requestByType.
        // PWD_LOGIN picks one of four login calls and never reaches requestByType. MOBILE_LOGIN
        // also falls through to requestByType. Any other purpose returns without a request or
        // callback.
        if (params.account != LoginPurpose.REGISTER && params.account != LoginPurpose.FORGET_PWD) {
            if (params.account == LoginPurpose.PWD_LOGIN) {
                // An empty password ends PWD_LOGIN here with no request and no callback.
                if (!TextUtils.isEmpty(params.password)) {
                    // In captcha mode, a password kept under KEEP_PWD uses loginByKeepPwd;
                    // otherwise the typed password goes with the captcha. For example,
                    // hasSavedPassword true with a different save mode ends in
                    // loginByPwdAndCaptcha.
                    if (useCaptchaFlow) {
                        if (UserSession.getInstance().hasSavedPassword()
                                && UserSession.getInstance().getSaveMode() == LoginSaveMode.KEEP_PWD) {
                            loginByKeepPwd(params, callback);
                            return;
                        }
                        loginByPwdAndCaptcha(params, callback);
                        return;
                    }
                    // The same choice applies for GT3 mode or no verification. The three strings
                    // are null when no verification ran.
                    if (UserSession.getInstance().hasSavedPassword() && UserSession.getInstance().getSaveMode() == LoginSaveMode.KEEP_PWD) {
                        loginKeepPwdWithCaptcha(params, geetest_challenge, geetest_validate, geetest_seccode, callback);
                        return;
                    }
                    loginByPwdWithCaptchaId(params, geetest_challenge, geetest_validate, geetest_seccode, callback);
                }
                return;
            }
            if (params.account != LoginPurpose.MOBILE_LOGIN) {
                return;
            }
        }
        requestByType(params.account, params.username, geetest_challenge, geetest_validate, geetest_seccode, params.remember, callback);
    }

    /**
     * 按验证方式请求短信验证码
     *
     * @param userOper          操作类型
     * @param phoneNo           手机号
     * @param geetest_challenge 极验challenge
     * @param geetest_validate  极验validate
     * @param geetest_seccode   极验seccode
     * @param needCheck         是否需要进行检测
     * @param callback          回调函数
     */
    private void requestByType(final LoginPurpose userOper, final String phoneNo, final String geetest_challenge, final String geetest_validate, final String geetest_seccode, final boolean needCheck, Callback2 callback) {

        // Uses the same order as startGeeTestVerify: GT3 result first, then image captcha, else a
        // plain SMS request that carries neither.
        if (geeTestEnabled) {
            // needCheck is params.remember, as passed by loginByPwdWithGee.
            submitUserInfo(userOper, phoneNo, geetest_challenge, geetest_validate, geetest_seccode, needCheck, callback);
        } else if (useCaptchaFlow) {
            verifySmsCode(userOper, phoneNo, needCheck, callback);
        } else {
            sendSmsCode(userOper, phoneNo, needCheck, callback);
        }
    }

    private void submitUserInfo(LoginPurpose userOper, String phoneNo, String geetest_challenge, String geetest_validate, String geetest_seccode, final boolean needCheck, final Callback2 callback) {
        // Sends the purpose, the phone number and the GT3 strings. Success is judged by isValid()
        // on the CheckResponse.
        SendVcodeAndGeetestRequest request =  new SendVcodeAndGeetestRequest(userOper, phoneNo, geetest_challenge, geetest_validate, geetest_seccode, needCheck);
        request.subscribe(new ResultCallback<CheckResponse>() {
            @Override
            public void onSuccess(CheckResponse response) {

                LogUtil.info("GeeTestHelper", "请求成功:" + response.toString());
                dismissGeeTest();
                if (response.isValid()) {
                    release();
                    if (callback != null) {
                        callback.onSuccess2();
                    }
                } else {
                    release();
                    if (callback != null) {
                        callback.onError(WYErrorInfo.getErrorInfoByCode(response.getCode(), response.getMessage()));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.info("GeeTestHelper", "请求失败:" + e.toString());
                dismissGeeTest();
                release();
                if (callback != null) {
                    callback.onError(WYErrorInfo.WYErrorInfo_netFailed);
                }
            }
        });
    }

    // 这里需要和requestByType保持一致
    private void verifySmsCode(LoginPurpose userOper, String phoneNo, boolean needCheck, final Callback2 callback) {
        // Sends captchaId and the typed captchaCode with the SMS-code request. A valid answer
        // calls closeCaptchaDialog(true) rather than release(), so captchaId, activityRef and the
        // mode flags stay set until the next release().
        SendVcodeAndCaptchaRequest request = new SendVcodeAndCaptchaRequest(userOper, phoneNo, captchaId, captchaCode, needCheck);
        request.subscribe(new ResultCallback<VerifyResponse>() {
            @Override
            public void onSuccess(VerifyResponse response) {
                if (response.isValid()) {
                    // 验证成功，关闭图片验证码弹框
                    closeCaptchaDialog(true);
                    if (callback != null) {
                        callback.onSuccess2();
                    }
                } else {
                    // AC_5147 keeps the round alive: the typed code is cleared, the view shakes,
                    // and a new image replaces the old one.
                    if (response.getCode().equals("AC_5147")) {
                        // 图片验证码值错误，或图片验证码过期时间失效，重新获取图片验证码
                        closeCaptchaDialog(false);
                        loadCaptcha(callback);
                    } else {
                        release();
                        if (callback != null) {
                            callback.onError(WYErrorInfo.getErrorInfoByCode(response.getCode(), response.getMessage()));
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                release();
                if (callback != null) {
                    callback.onError(WYErrorInfo.WYErrorInfo_netFailed);
                }
            }
        });
    }

    // 这里需要和requestByType保持一致
    private void sendSmsCode(LoginPurpose userOper, String phoneNo, boolean needCheck, final Callback2 callback) {
        // Maps purpose to AuthAction; any other purpose leaves action null. loginByPwdWithGee
        // routes only REGISTER, MOBILE_LOGIN and FORGET_PWD here.
        AuthAction action = null;
        if (userOper == LoginPurpose.REGISTER) {
            action = AuthAction.REGISTER;
        } else if (userOper == LoginPurpose.MOBILE_LOGIN) {
            action = AuthAction.VCODE_LOGIN;
        } else if (userOper == LoginPurpose.FORGET_PWD) {
            action = AuthAction.FIND_PWD;
        }
        SmsCodeRequest request = new SmsCodeRequest(action, phoneNo, needCheck);
        request.subscribe(new ResultCallback<StatusResponse>() {
            @Override
            public void onSuccess(StatusResponse response) {
                dismissGeeTest();
                if (response.isSuccess()) {
                    release();
                    if (callback != null) {
                        callback.onSuccess2();
                    }
                } else {
                    release();
                    if (callback != null) {
                        callback.onError(WYErrorInfo.getErrorInfoByCode(response.code, response.message));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.info("GeeTestHelper", "请求失败:" + e.toString());
                dismissGeeTest();
                release();
                if (callback != null) {
                    callback.onError(WYErrorInfo.WYErrorInfo_netFailed);
                }
            }
        });
    }

    // ---------------图片验证码部分----------------//

    /**
     * 把Base64字符串转化成Bitmap对象
     */
    private Bitmap decodeBitmap(String captcha) {
        // Base64.decode throws IllegalArgumentException on malformed input.
        // BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image.
        byte[] bytes = Base64.decode(captcha, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 显示图片验证码
     */
    private void showCaptchaDialog(final Activity activity, final Bitmap captchaBitmap, final LoginParams params, final Callback2 callback) {
        // The view, the image, the close listener and the dismiss listener are built only when no
        // dialog exists. On reuse, the bitmap argument is not applied again, while the code-finish
        // and refresh listeners below are replaced on every call.
        hideSoftInput(activity.getCurrentFocus());
        if (captchaDialog == null) {
            captchaView = LayoutInflater.from(activity).inflate(R.layout.gh_dialog_img_verify_code, null);
            TextView ivClose = captchaView.findViewById(R.id.iv_cancel);
            ImageView imageView = captchaView.findViewById(R.id.iv_captcha);
            imageView.setImageBitmap(captchaBitmap);
            captchaDialog = new CaptchaDialog(activity);
            ivClose.setOnClickListener(new CloseClickListener(this));
            // The closed notice reads the listener field when the dismiss callback runs, not when
            // the callback is registered.
            captchaDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (listener != null) {
                        listener.onGeeDialogClosed();
                    }
                }
            });
        }
        // onGeeDialogShow is sent on every call, whether the dialog was just built or reused.
        if (listener != null) {
            listener.onGeeDialogShow();
        }
        captchaDialog.show();
        captchaDialog.setContentView(captchaView);
        // Outside taps never cancel the dialog; CaptchaDialog.onTouchEvent only hides the keyboard
        // for them.
        captchaDialog.setCanceledOnTouchOutside(false);
        if (captchaDialog.getWindow() != null) {
            // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its own content has no text field.
            // Clearing it lets the soft keyboard serve the code view.
            captchaDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // Keeps the keyboard showing while the dialog has focus, and pans the window instead
            // of resizing it.
            captchaDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            captchaDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Width and height come from dimens. CaptchaDialog.onTouchEvent tests touches against
            // these same two values.
            WindowManager.LayoutParams newLayoutParams = captchaDialog.getWindow().getAttributes();
            // 此处只需要设置宽高即可
            newLayoutParams.width = activity.getResources().getDimensionPixelSize(R.dimen.img_verification_code_dialog_width);
            newLayoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen.img_verification_code_dialog_height);
            captchaDialog.getWindow().setAttributes(newLayoutParams);
        }
        if (captchaView != null) {
            //监听验证码的输入
            VerificationCodeView verificationCodeView = captchaView.findViewById(R.id.view_verification_code);
            verificationCodeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
                @Override
                public void onFinish(String code) {
                    // The typed code is stored for the request builders. loginByPwdWithGee then
                    // runs with null GT3 strings, because captcha mode does not use them.
                    captchaCode = code;
                    // 输入完验证码，直接发起请求
                    loginByPwdWithGee(params, null, null, null, callback);
                }
            });
            //点击换一张
            RelativeLayout rlChangeImgCode = captchaView.findViewById(R.id.rl_change_img_code);
            // The refresh listener keeps this call's callback, so a failed reload reports to the
            // same caller.
            rlChangeImgCode.setOnClickListener(new RefreshClickListener(this, callback));
            showSoftInput(activity, verificationCodeView.getChildAt(0));
        }
    }

    private void showSoftInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * Dialog.onTouchEvent receives touches that no view inside the window consumed. A press beyond
     * the window's set size hides the keyboard, and the default handling then runs.
     */
    private class CaptchaDialog extends AlertDialog {

        public CaptchaDialog(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(@NonNull MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && getWindow() != null) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // Coordinates are relative to the dialog window. With a 300-pixel width, a press
                // at x = 320 or x = -5 counts as outside, and one at x = 150 does not.
                boolean touchOutside = event.getX() < 0 || event.getY() < 0 || event.getX() > params.width || event.getY() > params.height;
                if (touchOutside) {
                    hideSoftInput(getCurrentFocus());
                }
            }
            // The super call runs for every event, so the usual dialog touch handling is kept.
            return super.onTouchEvent(event);
        }
    }

    /**
     * 初始化极验
     * @param activity 上下文
     * @param params 登录参数
     * @param callback 回调
     */
    private void initGeeTest(Activity activity, LoginParams params, Callback2 callback) {
        // Runs once per login(), before the server picks a mode. It resets geeTestEnabled and
        // builds new SDK utils and config even when captcha or no verification is chosen later, so
        // dismissGeeTest and release find an instance on those paths too.
        geeTestEnabled = false;
        geeTestUtils = new GT3GeetestUtils(activity);
        configBean = new GT3ConfigBean();
        //设置点击灰色区域是否消失
        configBean.setCanceledOnTouchOutside(true);
        //设置debug模式
        configBean.setDebug(DeviceInfo.isDebug(LoginSdk.getInstance().getApplication()));
        //设置语言，如果为null则为系统默认语言
        configBean.setLang(null);
        //设置加载webview超时时间，单位毫秒
        configBean.setTimeout(15000);
        //设置webview请求超时，单位毫秒
        configBean.setWebviewTimeout(10000);
        // 正式环境和测试环境使用不同的接口地址
        String api;
        // Release builds and other builds point both SDK steps at different endpoints.
        if (LoginSdk.getInstance().isRelease()) {
            api = "https://openapi.example/router/rest";
        } else {
            api = "https://openapi-test.example/router/rest";
        }
        configBean.setCustomApi1(true);
        configBean.setCustomApi2(true);
        configBean.setApi1(api);
        configBean.setApi2(api);
        //设置回调监听
        configBean.setListener(new GT3Listener() {

            /**
             * 第一步的回调
             * @param result 返回的结果
             */
            @Override
            public void onApi1Result(String result) {
                LogUtil.error("GeeTestHelper", "GT3BaseListener-->onApi1Result-->" + result);
            }

            /**
             * 第二步的回调
             * @param result 返回的结果
             */
            @Override
            public void onApi2Result(String result) {
                LogUtil.error("GeeTestHelper", "GT3BaseListener-->onApi2Result-->" + result);
            }

            /**
             * 按钮点击回调
             */
            @Override
            public void onButtonClick() {
            }

            /**
             * 极验弹框关闭
             *
             * @param status 关闭状态
             */
            @Override
            public void onClosed(int status) {
                // Closing the SDK dialog only notifies the listener; round state is not released
                // here.
                LogUtil.error("GeeTestHelper", "GT3BaseListener-->onClosed-->" + status);
                // 极验关闭的时候需要通知
                if (listener != null) listener.onGeeDialogClosed();
            }

            /**
             * dialog 准备好时执行
             */
            @Override
            public void onDialogReady(String result) {
                LogUtil.error("GeeTestHelper", "GT3BaseListener-->onDialogReady-->" + result);
            }

            /**
             * 验证码结束执行的方法
             * @param result 返回的结果
             */
            @Override
            public void onDialogResult(String result) {
                LogUtil.error("GeeTestHelper", "GT3BaseListener-->onDialogResult-->" + result);

                // The listener hears that the dialog closed before the result is parsed.
                if (listener != null) listener.onGeeDialogClosed();
                try {
                    // An empty result ends the round: everything is released and the callback
                    // hears GeeNotOK. A missing key makes getString throw, which is caught
                    // below with the same effect.
                    if (TextUtils.isEmpty(result)) {
                        Log.e("GeeTestHelper", "onDialogResult  result is empty");
                        dismissGeeTest();
                        release();
                        if (callback != null) callback.onError(WYErrorInfo.WYErrorInfo_GeeNotOK);
                        return;
                    }
                    //取出验证结果的三个值，发给后台验证
                    JSONObject jsonObject = new JSONObject(result);
                    String geetest_challenge = jsonObject.getString("geetest_challenge");
                    String geetest_validate = jsonObject.getString("geetest_validate");
                    String geetest_seccode = jsonObject.getString("geetest_seccode");

                    // The strings reach the request builders unchanged. For example, a PWD_LOGIN
                    // without a kept password ends in loginByPwdWithCaptchaId carrying all three.
                    loginByPwdWithGee(params, geetest_challenge, geetest_validate, geetest_seccode, callback);
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissGeeTest();
                    release();
                    if (callback != null) callback.onError(WYErrorInfo.WYErrorInfo_GeeNotOK);
                }
            }

            /**
             * 统计信息
             * @param result 统计码
             */
            @Override
            public void onStatistics(String result) {
            }

            /**
             * 验证成功执行的方法
             */
            @Override
            public void onSuccess(String result) {
                LogUtil.debug("GeeTestHelper", "GT3BaseListener-->onSuccess-->" + result);
            }

            /**
             * 验证错误执行的方法
             *
             * @param errorBean 错误信息bean
             */
            @Override
            public void onFailed(GT3ErrorBean errorBean) {
                LogUtil.error("GeeTestHelper", "GT3BaseListener-->onFailed-->" + errorBean.toString());
                // An SDK failure ends the round with GeeNotOK. release() destroys the utils, and
                // no separate dismiss is made.
                release();
                if (callback != null) callback.onError(WYErrorInfo.WYErrorInfo_GeeNotOK);
            }
        });
        // The config, listener included, is complete before init receives it.
        geeTestUtils.init(configBean);
    }

    /**
     * Reloads the image into the open dialog. With no dialog (after CloseClickListener or
     * release()), it returns without a request or callback. The new captchaId replaces the old
     * one, so the next typed code is sent with the new image's id. A transport failure reports
     * netFailed and leaves the dialog and state as they were.
     */
    void loadCaptcha(final Callback2 callback) {
        if (captchaDialog == null) {
            return;
        }
        CaptchaRequest request = new CaptchaRequest();
        request.subscribe(new ResultCallback<CaptchaResponse>() {
            @Override
            public void onSuccess(CaptchaResponse response) {
                // When the response has no captcha, the round ends with the server's code;
                // release() also dismisses the open dialog.
                if (response.hasCaptcha()) {
                    captchaBitmap = decodeBitmap(response.getCaptcha());
                    captchaId = response.getCaptchaId();
                    // 更新验证码Id和Bitmap
                    ImageView imageView = captchaView.findViewById(R.id.iv_captcha);
                    imageView.setImageBitmap(captchaBitmap);
                } else {
                    release();
                    if (callback != null) {
                        callback.onError(WYErrorInfo.getErrorInfoByCode(response.getCode(), response.getMessage()));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onError(WYErrorInfo.WYErrorInfo_netFailed);
                }
            }
        });
    }

    /**
     * @param activity  上下文
     * @param params    参数
     * @param callback  登录回调
     */
    private void fetchCaptchaAndShow(final Activity activity, final LoginParams params, final Callback2 callback) {
        // First captcha fetch of a round: it stores bitmap and id, then opens the dialog. A
        // response without a captcha ends the round, while a transport failure reports netFailed
        // without calling release().
        CaptchaRequest request = new CaptchaRequest();
        request.subscribe(new ResultCallback<CaptchaResponse>() {
            @Override
            public void onSuccess(CaptchaResponse response) {
                if (response.hasCaptcha()) {
                    captchaBitmap = decodeBitmap(response.getCaptcha());
                    captchaId = response.getCaptchaId();
                    LogUtil.debug("GeeTestHelper", "----> captchaId = " + captchaId + " ; captchaBitmap = " + captchaBitmap);
                    showCaptchaDialog(activity, captchaBitmap, params, callback);
                } else {
                    release();
                    if (callback != null) {
                        callback.onError(WYErrorInfo.getErrorInfoByCode(response.getCode(), response.getMessage()));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onError(WYErrorInfo.WYErrorInfo_netFailed);
                }
            }
        });
    }

    /**
     * Runs after login() has set both flags. GT3 mode feeds the server's data to the SDK as the
     * first-step JSON and starts the challenge, whose outcome arrives in onDialogResult. Captcha
     * mode fetches an image. Otherwise the request goes out at once with null GT3 strings. A data
     * string that is not JSON throws JSONException, which login() turns into GeeNotOK.
     */
    private void startGeeTestVerify(final Activity activity, final LoginParams params, String data, final Callback2 callback) throws JSONException {
        if (geeTestEnabled) {
            // geeTestUtils is null only after release(); then nothing is shown and no callback
            // runs.
            if (geeTestUtils != null) {
                //设置api1的json数据，api1返回的json
                configBean.setApi1Json(new JSONObject(data));
                if (listener != null) listener.onGeeDialogShow();
                //执行api2请求,在onApi2Result接口中接收api2的数据
                geeTestUtils.getGeetest();
            }
        } else if (useCaptchaFlow) {
            fetchCaptchaAndShow(activity, params, callback);
        } else {
            loginByPwdWithGee(params, null, null, null, callback);
        }
    }

    /**
     * Does nothing once release() has cleared activityRef, or when view is null, as
     * getCurrentFocus returns for a window with no focused view.
     */
    void hideSoftInput(View view) {
        if (activityRef != null && activityRef.get() != null) {
            InputMethodManager imm = (InputMethodManager) activityRef.get().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (view != null && imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Its only caller is closeCaptchaDialog, which has already checked that activityRef holds an
     * activity. Inflation uses the activity, while the Toast itself is built on the application
     * context.
     */
    private void showSuccessToast() {
        if (activityRef.get() != null) {
            View toastView = activityRef.get().getLayoutInflater().inflate(R.layout.gh_img_code_success_toast, null);
            LinearLayout layout = toastView.findViewById(R.id.ll_toast);
            int w = activityRef.get().getResources().getDimensionPixelSize(R.dimen.img_verification_code_success_toast_width);
            int h = activityRef.get().getResources().getDimensionPixelSize(R.dimen.img_verification_code_success_toast_height);
            layout.setLayoutParams(new LinearLayout.LayoutParams(w, h));
            Toast toast = new Toast(LoginSdk.getInstance().getApplication());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastView);
            toast.show();
        }
    }

    /**
     * success=true dismisses the dialog and shows the toast. success=false keeps it open, clears
     * the typed digits, applies the error background and shakes the view so the user can retry.
     * With no live activity, neither happens.
     */
    private void closeCaptchaDialog(boolean success) {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        if (success) {
            if (captchaDialog != null) {
                hideSoftInput(captchaDialog.getCurrentFocus());
                captchaDialog.dismiss();
                captchaDialog = null;
            }
            showSuccessToast();
        } else {
            // captchaView is non-null whenever captchaDialog is, because showCaptchaDialog creates
            // both together.
            if (captchaDialog != null) {
                VerificationCodeView verificationCodeView = captchaView.findViewById(R.id.view_verification_code);
                verificationCodeView.clearCode();
                verificationCodeView.setItemBackground(R.drawable.gh_selector_img_code_bg_error);
                Animation shake = AnimationUtils.loadAnimation(activityRef.get(), R.anim.shake_dialog);
                captchaView.startAnimation(shake);
            }
        }
    }

    /**
     * Closes only the SDK dialog; unlike release(), it keeps the utils instance for later calls.
     */
    private void dismissGeeTest() {
        if (geeTestUtils != null) {
            geeTestUtils.dismissGeetestDialog();
        }
    }

    /**
     * Each part is guarded, so calling it twice or before any round finds nothing left to clear on
     * the second pass.
     */
    public void release() {
        if (geeTestUtils != null) {
            //销毁极验
            geeTestUtils.destory();
            // With geeTestUtils null, dismissGeeTest, adjustGeeTestLayout and the GT3 branch of
            // startGeeTestVerify do nothing until the next initGeeTest.
            geeTestUtils = null;
            configBean = null;
        }
        if (captchaDialog != null) {
            captchaDialog.dismiss();
            captchaDialog = null;
            useCaptchaFlow = false;
            captchaBitmap = null;
            captchaId = null;
            captchaCode = null;
        }
        if (activityRef != null) {
            // clear() drops the referent before the field is nulled; hideSoftInput and
            // closeCaptchaDialog check for both states.
            activityRef.clear();
            activityRef = null;
        }
        listener = null;
    }

    /**
     * 极验是否显示相关
     * 请通过这个接口进行请求
     * @param activity 上下文
     * @param params 登录参数
     * @param callback 登录回调
     * @param listener 弹框打开和关闭的时候回调
     */
    public void login(final Activity activity, final LoginParams params, final Callback2 callback, GeeDialogCallback listener) {
        // Public entry point. Any earlier round is released first. The activity is then held
        // weakly, so the helper does not keep it reachable, and the SDK is prepared before the
        // server names the mode.
        release();
        activityRef = new WeakReference<>(activity);
        this.listener = listener;
        this.initGeeTest(activity, params, callback);
        //发起请求,检查是否需要极验
        new ConfigRequest(params.account, params.username)
                .subscribe(new ResultCallback<GeeTestPreprocessResponse>() {
                    @Override
        public void onSuccess(final GeeTestPreprocessResponse response) {
            LogUtil.info("GeeTestHelper", "请求成功:" + response.toString());

            // Without a challenge, the round ends with the server's own code and message.
            if (response.hasChallenge()) {
                try {
                    // Both flags come from the response. If neither is set, startGeeTestVerify
                    // sends the request with no verification.
                    geeTestEnabled = response.isGeetestOn();
                    useCaptchaFlow = response.isGeetestOff();
                    startGeeTestVerify(activity, params, response.getData(), callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                    release();
                    if (callback != null) {
                        callback.onError(WYErrorInfo.WYErrorInfo_GeeNotOK);
                    }
                }
            } else {
                release();
                if (callback != null) {
                    callback.onError(WYErrorInfo.getErrorInfoByCode(response.getCode(), response.getMessage()));
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            LogUtil.info("GeeTestHelper", "请求失败:" + e.toString());
            // A failed config request ends the round before any dialog appears, reported as
            // netFailed.
            release();
            if (callback != null) {
                callback.onError(WYErrorInfo.WYErrorInfo_netFailed);
            }
        }
    });
    }

    /**
     * 调整极验弹框布局
     */
    public void adjustGeeTestLayout() {
        // Forwards to the SDK's changeDialogLayout while a round's utils exist; after release() it
        // does nothing.
        if (geeTestUtils != null) {
            geeTestUtils.changeDialogLayout();
        }
    }
    /*----------------------工具方法结束------------------------*/
}
