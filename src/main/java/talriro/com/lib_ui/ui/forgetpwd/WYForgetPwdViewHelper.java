/*
 * Drives the forgot-password page through its view interface. initHelper picks the pad or phone
 * layout. Requests for a verification code and for the password reset go to the WYLoginManger
 * singleton, and their callbacks update the view. Before each request the helper registers the
 * view's input widgets on that singleton, because the request methods here receive no typed
 * values. The step counter is only stored and read through its getter and setter; no method here
 * advances it.
 */
package talriro.com.lib_ui.ui.forgetpwd;

import talriro.com.lib_ui.ui.base.AbsBaseViewHelper;
import talriro.com.login.R;
import talriro.com.login.manager.WYLoginManger;
import talriro.com.login.open.bean.WYErrorInfo;
import talriro.com.login.open.callback.WYGetVerificationCodeCallBackListener;
import talriro.com.login.open.callback.WYRestPasswordCallBackListener;

/**
 * @description: 找回密码Helper
 */
public class WYForgetPwdViewHelper extends AbsBaseViewHelper {

    /**
     * The only view the callbacks report to; each of the four callbacks checks it for null before
     * touching it.
     */
    private IForgetPwdView forgetPwdView;

    /**
     * Step values for currentStep, running from 0 to 2; no method in this class compares
     * currentStep against them.
     */
    public final static int FORGET_STEP_ONE = 0;

    public final static int FORGET_STEP_TWO = 1;

    public final static int FORGET_STEP_THREE = 2;

    /**
     * Starts at 0, which equals FORGET_STEP_ONE, by field default and changes only through
     * setCurrentStep.
     */
    private int currentStep;

    public WYForgetPwdViewHelper(IForgetPwdView forgetPwdView) {
        this.forgetPwdView = forgetPwdView;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    /**
     * 极验验证码&& 获得重置密码验证码 在第一步
     */
    public void getVerificationCodeByGeeCheckWhenFindPwd(final boolean isNeedToStep2) {
        // The mobile input view is registered before the request because the request call receives
        // only the activity and the callback, not a phone number.
        WYLoginManger.getInstance().setWYInputPhoneNumView(forgetPwdView.getMobileInputView());

        WYLoginManger.getInstance().getVerificationCodeByGeeCheckWhenFindPwd(forgetPwdView.getCurrentActivity(), new WYGetVerificationCodeCallBackListener() {

            @Override
            public void onGetVerificationCodeRequestSuccess() {
                //成功获取验证码
                if(forgetPwdView != null){
                    forgetPwdView.updateMobileNo();
                    forgetPwdView.onVerificationCodeStart();

                    // With false, the page stays where it is and only the mobile number and
                    // code-sent state are refreshed; with true, the view also switches to step
                    // two.
                    if(isNeedToStep2){
                        forgetPwdView.turnToViewStep2();
                    }
                }
            }

            @Override
            public void onOperationFailed(WYErrorInfo errorInfo) {
                if(forgetPwdView != null){
                    // No loading dialog was shown on this path, so a failure only needs the toast
                    // with the error's message.
                    forgetPwdView.showToastMsg(errorInfo.getMsg());
                }
            }
        });
    }

    /**
     * 获得重置密码验证码 不用极验验证码
     */
    public void getVerificationCodeWhenFindPwd() {
        // Unlike the gee-check variant, this path shows a loading dialog, so both callbacks hide
        // it before doing anything else.
        forgetPwdView.showLoadingDialog();

        // Nothing is registered on the manager first, so this relies on input views set by an
        // earlier call on the singleton.
        WYLoginManger.getInstance().getVerificationCodeWhenResetPwd(new WYGetVerificationCodeCallBackListener() {
            @Override
            public void onGetVerificationCodeRequestSuccess() {
                //成功获取验证码
                if(forgetPwdView != null){
                    forgetPwdView.hideLoadingDialog();
                    forgetPwdView.onVerificationCodeStart();
                }
            }

            @Override
            public void onOperationFailed(WYErrorInfo errorInfo) {
                if(forgetPwdView != null){
                    forgetPwdView.hideLoadingDialog();
                    forgetPwdView.showToastMsg(errorInfo.getMsg());
                }
            }
        });
    }

    public void onConfigurationChanged(){
        // Forwards configuration changes straight to the manager's gee-check handling; the helper
        // keeps no state of its own for this.
        WYLoginManger.getInstance().onGeeCheckConfigurationChanged();
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    @Override
    public void initHelper() {
        // Pad mode sets landscape before inflating the pad layout; the orientation call always
        // comes before initView in both branches.
        if(getLoginConfig().isUsePad()) {
            forgetPwdView.isScreenLandscape(true);
            forgetPwdView.initView(R.layout.gh_activity_forget_pwd_pad);
        } else {
            forgetPwdView.isScreenLandscape(false);
            forgetPwdView.initView(R.layout.gh_activity_forget_pwd);
        }
    }

    /**
     * 开始忘记密码
     */
    public void startForgetPwd() {
        forgetPwdView.showLoadingDialog();

        // All three inputs are registered before resetPassword, which receives only the callback
        // and reads nothing else from this helper.
        WYLoginManger.getInstance().setWYInputVerificationCodeCusConfigView(forgetPwdView.getVerificationCodeCusConfigView());
        WYLoginManger.getInstance().setWYInputPhoneNumView(forgetPwdView.getMobileInputView());
        WYLoginManger.getInstance().setWYInputPasswordView(forgetPwdView.getPasswordInputView());

        WYLoginManger.getInstance().resetPassword(new WYRestPasswordCallBackListener() {
            @Override
            public void onResetPasswordSuccess() {
                if(forgetPwdView != null){
                    forgetPwdView.hideLoadingDialog();
                    // On success the dialog is hidden and the page closes, with no toast; on
                    // failure the page stays open and shows the error's message.
                    forgetPwdView.finishSelf();
                }
            }

            @Override
            public void onOperationFailed(WYErrorInfo errorInfo) {
                if(forgetPwdView != null) {
                    forgetPwdView.hideLoadingDialog();
                    forgetPwdView.showToastMsg(errorInfo.getMsg());
                }
            }
        });
    }
}
