/*
 * Drives the password reset screen through ForgetPwdView. It picks the layout, requests a code for
 * the entered phone, and submits the code, phone and new password to LoginSdk. Before each SDK
 * call it registers the view's input widgets with LoginSdk, since the SDK methods take only a
 * callback. The view stores the current step index here and reads it back when handling back
 * presses.
 */
package talriro.com.lib_ui.ui.forgetpwd;

import talriro.com.lib_ui.ui.base.BasePresenter;
import talriro.com.login.R;
import talriro.com.login.facade.LoginSdk;
import talriro.com.login.open.bean.WYErrorInfo;
import talriro.com.login.open.callback.GetVerificationCodeCallback;
import talriro.com.login.open.callback.ResetPasswordCallback;

public class ForgetPwdPresenter extends BasePresenter {
    private ForgetPwdView view;
    private int currentStep;

    public ForgetPwdPresenter(ForgetPwdView view) {
        this.view = view;
    }

    public void setStep(int currentStep) {
        this.currentStep = currentStep;
    }

    /**
     * goNext is true from the phone step, where success also moves the screen to step 1. A resend
     * from the code input passes false, so success only restarts the countdown via clearInput.
     */
    public void sendVerificationCode(final boolean goNext) {
        LoginSdk.getInstance().setPhoneInputView(view.getPhoneView());
        //发送验证码
        LoginSdk.getInstance().startRegister(view.getActivity(), new GetVerificationCodeCallback() {
            @Override
            public void onGetVerificationCodeRequestSuccess() {
                if (view != null) {
                    view.showHiddenPhone();
                    view.clearInput();
                    if (goNext) {
                        view.showResetPasswordStep();
                    }
                }
            }

            @Override
            public void onOperationFailed(WYErrorInfo errorInfo) {
                if (view != null) {
                    view.showToast(errorInfo.getMsg());
                }
            }
        });
    }

    public void selectLayout() {
        // On a pad the landscape pad layout is used; otherwise the portrait one.
        if (getUiConfig().isPad()) {
            view.setLandscape(true);
            view.setLayout(R.layout.gh_activity_forget_pwd_pad);
        } else {
            view.setLandscape(false);
            view.setLayout(R.layout.gh_activity_forget_pwd);
        }
    }

    public int getStep() {
        return this.currentStep;
    }

    /**
     * Called on every configuration change delivered to the view; it logs out of the SDK session.
     */
    public void cancelVerification() {
        LoginSdk.getInstance().logout();
    }

    /**
     * The loading dialog stays up until a callback arrives. Success closes the screen; failure
     * shows the SDK message and leaves the entered values in place.
     */
    public void resetPassword() {
        view.showLoading();
        LoginSdk.getInstance().setCodeInputView(view.getCodeView());
        LoginSdk.getInstance().setPhoneInputView(view.getPhoneView());
        LoginSdk.getInstance().setPasswordInputView(view.getPasswordView());
        LoginSdk.getInstance().resetPassword(new ResetPasswordCallback() {
            @Override
            public void onOperationFailed(WYErrorInfo wyErrorInfo) {
                if (view != null) {
                    view.hideLoading();
                    view.showToast(wyErrorInfo.getMsg());
                }
            }

            @Override
            public void onResetPasswordSuccess() {
                if (view != null) {
                    view.hideLoading();
                    view.finishView();
                }
            }
        });
    }
}
