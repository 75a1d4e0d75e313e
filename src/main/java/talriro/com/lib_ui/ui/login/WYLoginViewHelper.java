/*
 * Drives the login page. initHelper lays out the view from the shared login config. The request
 * methods send phone-code or password logins, and requests for a verification code, through the
 * WYLoginManger singleton. Each request first registers the view's input widgets on that
 * singleton, and its callback then updates the view. A successful login of either kind notifies
 * the SDK listener if one is set, opens a configured activity if one is named, and closes the
 * page. The helper also keeps a list of mobile numbers for which agreement was given; that list
 * decides a flag passed when requesting a phone-login code.
 */
package talriro.com.lib_ui.ui.login;

import android.content.Intent;
import android.text.TextUtils;

import talriro.com.lib_ui.WYLoginSDK;
import talriro.com.lib_ui.exceptions.WYLoginException;
import talriro.com.lib_ui.ui.base.AbsBaseViewHelper;
import talriro.com.login.R;
import talriro.com.login.manager.WYLoginManger;
import talriro.com.login.open.bean.WYErrorInfo;
import talriro.com.login.open.bean.WYLoginResultInfo;
import talriro.com.login.open.callback.WYGetVerificationCodeCallBackListener;
import talriro.com.login.open.callback.WYLoginCallBackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 登录页面Helper
 *
 */
public class WYLoginViewHelper extends AbsBaseViewHelper {

    /**
     * The view the callbacks report to; every callback in this class checks it for null first.
     */
    private ILoginView loginView;
    /**
     * Last value passed to setIsAgreeNegs; only that method reads it, right after storing it.
     */
    private boolean isAgreeNeg;
    /**
     * Mobile numbers that were typed when agreement was switched on, kept without duplicates; a
     * number is removed again when agreement is switched off while it is typed.
     */
    private List<String> agreePhoneNoList = new ArrayList<>();

    public WYLoginViewHelper(ILoginView loginView) {
        this.loginView = loginView;
    }

    /**
     * 极验验证码&& 手机号登录时获得验证码
     */
    public void getVerificationCodeByGeeCheckWhenPhoneLogin() {
        WYLoginManger.getInstance().setWYInputPhoneNumView(loginView.getMobileInputView());


        // The second argument is true when the number now typed is not in agreePhoneNoList. For
        // example, after agreeing while "A" is typed and then typing "B", the flag is true again
        // until agreement is toggled for "B".
        WYLoginManger.getInstance().getVerificationCodeByGeeCheckWhenPhoneLogin(loginView.getCurrentActivity(), !agreePhoneNoList.contains(loginView.getMobileNo()), new WYGetVerificationCodeCallBackListener() {
            @Override
            public void onGetVerificationCodeRequestSuccess() {
                //成功获取验证码

                if (loginView != null) {
                    loginView.onVerificationCodeStart();
                }
            }

            @Override
            public void onOperationFailed(WYErrorInfo errorInfo) {
                if (loginView != null) {
                    // Compared by identity against the not-registered constant. The dialog appears
                    // only while registration is shown; otherwise a fixed string resource is
                    // toasted instead of the error's message.
                    if (errorInfo == WYErrorInfo.WYErrorInfo_accountIsNotRegister) {
                        if(!getLoginConfig().isHideRegister()){
                            loginView.showDialogCurrentAccountIsNotRegister();
                        } else {
                            loginView.showToastMsg(R.string.user_not_register_notify);
                        }
                    } else {
                        loginView.showToastMsg(errorInfo.getMsg());
                    }

                }
            }
        });

    }

    /**
     * Same flow as the gee-check version but with no activity, no agreement flag and no special
     * case for an unregistered number: every failure just shows its message.
     */
    public void getVerificationCodeWithOutGeeCheck(){

        WYLoginManger.getInstance().setWYInputPhoneNumView(loginView.getMobileInputView());

        WYLoginManger.getInstance().getVerificationCodeWhenMobileLogin(new WYGetVerificationCodeCallBackListener() {
            @Override
            public void onGetVerificationCodeRequestSuccess() {
                //成功获取验证码
                if(loginView != null){
                    loginView.onVerificationCodeStart();
                }
            }

            @Override
            public void onOperationFailed(WYErrorInfo errorInfo) {
                if(loginView != null){
                    loginView.showToastMsg(errorInfo.getMsg());
                }
            }
        });
    }

    @Override
    public void initHelper() {
        // Pad mode forces landscape and the pad layout, and the orientation is always set before
        // initView.
        if(getLoginConfig().isUsePad()) {
            loginView.isScreenLandscape(true);
            loginView.initView(R.layout.gh_activity_login_pad);
        } else {
            loginView.isScreenLandscape(false);
            loginView.initView(R.layout.gh_activity_login);
        }

        // A resource id of 0 means no custom logo, so changeLogoByResId is skipped; the background
        // image below follows the same rule.
        if(getLoginConfig().getLogo() != 0){
            loginView.changeLogoByResId(getLoginConfig().getLogo());
        }

        if(getLoginConfig().getBackgroundImg() != 0){
            loginView.changeBackgroundImgByResId(getLoginConfig().getBackgroundImg());
        }

        //设置协议内容
        loginView.setNegotiationInfos(getLoginConfig().getNegotiationList());

        // Each visibility flag is pushed to the view in both directions, so the result never
        // depends on how the layout starts.
        if(getLoginConfig().isShowBackBtn()){
            loginView.showBackBtn(true);
        } else {
            loginView.showBackBtn(false);
        }

        if(getLoginConfig().isHideRegister()){
            loginView.showRegisterBtn(false);
        } else {
            loginView.showRegisterBtn(true);
        }

        if(getLoginConfig().isHideForgetPwd()){
            loginView.showForgetPwdBtn(false);
        } else {
            loginView.showForgetPwdBtn(true);
        }

        // getLoginType must not be null, since equals is called on it. "2" shows both type buttons
        // and opens the phone-code view first only if configured. "1" passes (false, true). "0"
        // passes (true, false) and always calls showPhoneAuthLoginViewFirst. Any other value
        // leaves the type view untouched.
        if(getLoginConfig().getLoginType().equals("2")){
            //显示登录方式
            loginView.showLoginTypeView(true, true);

            if(getLoginConfig().isPhoneAuthLoginViewFirst()){
                //显示手机验证码登录视图
                loginView.showPhoneAuthLoginViewFirst();
            }
        } else if(getLoginConfig().getLoginType().equals("1")){
            //显示登录方式
            loginView.showLoginTypeView(false, true);
        } else if(getLoginConfig().getLoginType().equals("0")){
            //显示登录方式
            loginView.showLoginTypeView(true, false);
            //显示手机验证码登录视图
            loginView.showPhoneAuthLoginViewFirst();
        }
    }

    public void onGeeCheckConfigurationChanged(){
        WYLoginManger.getInstance().onGeeCheckConfigurationChanged();
    }

    /**
     * 根据config里面的viewShowWhenLoginFinished打开屏幕
     * @param viewShowWhenLoginFinished
     */
    public void openViewByConfigView(String viewShowWhenLoginFinished) {
        try{
            // The config holds a fully qualified class name, which Class.forName resolves before
            // the current activity starts it with a plain Intent.
            Intent intent = new Intent(loginView.getCurrentActivity(), Class.forName(viewShowWhenLoginFinished));
            loginView.getCurrentActivity().startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();

            // A name that cannot be resolved is rethrown as WYLoginException after the stack trace
            // is printed, so the caller's later steps, such as finishSelf in the login callbacks,
            // do not run.
            throw new WYLoginException("the field viewShowWhenLoginFinished where input in WYUnifileLoginConfig.xml can not find in project");
        }
    }

    /**
     * The mobile number is read at call time, so agreement is tied to whichever number is typed
     * when the choice is toggled.
     */
    public void setIsAgreeNegs(boolean isAgree){
        this.isAgreeNeg = isAgree;

        if(isAgreeNeg){
            // The contains check keeps duplicates out of the list; on the off branch, remove drops
            // the single matching entry.
            if(!agreePhoneNoList.contains(loginView.getMobileNo())){
                agreePhoneNoList.add(loginView.getMobileNo());
            }
        } else {
            if(agreePhoneNoList.contains(loginView.getMobileNo())){
                agreePhoneNoList.remove(loginView.getMobileNo());
            }
        }
    }

    /**
     * 开始验证码&&手机号登录
     */
    public void startLoginByMobileAndVerificationCode() {
        // The dialog shown here is hidden at the start of both callbacks, before any listener,
        // navigation or toast.
        loginView.showLoadingDialog();

        // Phone and code views are registered first because phoneNumLogin receives only the
        // callback.
        WYLoginManger.getInstance().setWYInputPhoneNumView(loginView.getMobileInputView());
        WYLoginManger.getInstance().setWYInputVerificationCodeCusConfigView(loginView.getVerificationCodeCusConfigView());
        WYLoginManger.getInstance().phoneNumLogin(new WYLoginCallBackListener() {
            @Override
            public void onLoginSuccess(WYLoginResultInfo currentAccountInfo) {
                //登录成功
                if(loginView != null){
                    loginView.hideLoadingDialog();

                    // The SDK listener is optional; with none set, the page still opens the
                    // configured view and closes.
                    if(WYLoginSDK.getInstance().getListener() != null){
                        WYLoginSDK.getInstance().getListener().onLoginSuccess(currentAccountInfo);
                    }

                    // TextUtils.isEmpty treats null and "" alike, so either skips opening; the new
                    // activity is started before this page finishes.
                    if(!TextUtils.isEmpty(getLoginConfig().getViewShowWhenLoginFinished())){
                        //根据配置显示登录完后的View
                        openViewByConfigView(getLoginConfig().getViewShowWhenLoginFinished());
                    }

                    loginView.finishSelf();
                }
            }

            @Override
            public void onOperationFailed(WYErrorInfo errorInfo) {
                //登录失败
                if(loginView != null){
                    loginView.hideLoadingDialog();

                    if(errorInfo == WYErrorInfo.WYErrorInfo_accountIsNotRegister){
                        if(!getLoginConfig().isHideRegister()){
                            loginView.showDialogCurrentAccountIsNotRegister();
                        } else {
                            loginView.showToastMsg(R.string.user_not_register_notify);
                        }
                    } else {
                        // A wrong or expired code clears the code input before the error's message
                        // is shown; other errors leave the inputs as they are.
                        if(errorInfo == WYErrorInfo.WYErrorInfo_wrongVerificationCode || errorInfo == WYErrorInfo.WYErrorInfo_loginVerificationCodeOutOfTime){
                            //验证码不正确，清除输入验证码
                            loginView.clearVerificationInput();
                        }
                        loginView.showToastMsg(errorInfo.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Unlike the phone login, no loading dialog is shown, and a failure only shows the error's
     * message, with no not-registered or code handling.
     */
    public void startLoginByPassword(){
        WYLoginManger.getInstance().setWYInputAccountView(loginView.getAccountInputView());
        WYLoginManger.getInstance().setWYInputPasswordView(loginView.getPasswordInputView());

        // Account and password come from the views registered just above; the activity is passed
        // along with the callback.
        WYLoginManger.getInstance().passwordLoginWithGeeCheck(loginView.getCurrentActivity(), new WYLoginCallBackListener() {
            @Override
            public void onLoginSuccess(WYLoginResultInfo currentAccountInfo) {
                //登录成功
                if(loginView != null){
                    if(WYLoginSDK.getInstance().getListener() != null){
                        WYLoginSDK.getInstance().getListener().onLoginSuccess(currentAccountInfo);
                    }

                    if(!TextUtils.isEmpty(getLoginConfig().getViewShowWhenLoginFinished())){
                        //根据配置显示登录完后的View
                        openViewByConfigView(getLoginConfig().getViewShowWhenLoginFinished());
                    }

                    // Reached only if openViewByConfigView did not throw, so an unresolvable
                    // configured class leaves this page open.
                    loginView.finishSelf();
                }
            }

            @Override
            public void onOperationFailed(WYErrorInfo errorInfo) {
                //登录失败
                if(loginView != null){
                    loginView.showToastMsg(errorInfo.getMsg());
                }
            }
        });
    }
}
