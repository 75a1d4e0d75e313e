/*
 * Runs the presenter side of a three-screen phone registration: the phone number, then the
 * verification code, then the password. requestVerificationCode asks LoginSdk for a code using the
 * phone input, and submitRegistration passes the code, phone and password inputs to
 * LoginSdk.login. After a successful login the presenter either hands the session to
 * LibUiManager's login manager and opens a configured activity, or simply closes the screen.
 * currentStep holds the screen index and is shared with the view, which updates it as screens
 * change. Every SDK callback skips its UI work when view is null.
 */
package talriro.com.lib_ui.ui.register;

import android.content.Intent;
import android.text.TextUtils;

import talriro.com.lib_ui.LibUiManager;
import talriro.com.lib_ui.exceptions.WYLoginException;
import talriro.com.lib_ui.ui.base.BasePresenter;
import talriro.com.login.R;
import talriro.com.login.facade.LoginSdk;
import talriro.com.login.open.bean.LoginSession;
import talriro.com.login.open.bean.WYErrorInfo;
import talriro.com.login.open.callback.GetVerificationCodeCallback;
import talriro.com.login.open.callback.LoginCallback;

public class RegisterPresenter extends BasePresenter {
    private RegisterView view;
    /**
     * Index of the registration screen on show: 0 is phone, 1 is code and 2 is password. The
     * view's onStepChanged writes it, and handleBack and bindListeners read it.
     */
    private int currentStep;

    public RegisterPresenter(RegisterView view) {
        this.view = view;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    /**
     * Looks the class up by name through reflection. If no class has that name, the stack trace is
     * printed and a WYLoginException is thrown, which stops the success flow at this point.
     */
    public void startActivityByClassName(String path) {
        try {
            Intent intent = new Intent(view.getActivity(), Class.forName(path));
            view.getActivity().startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw new WYLoginException("the field viewShowWhenLoginFinished where input in WYUnifileLoginConfig.xml can not find in project");
        }
    }

    /**
     * 获取验证码
     */
    public void requestVerificationCode(final boolean isBtnClick) {
        LoginSdk.getInstance().addInputView(view.getPhoneView());
        LoginSdk.getInstance().getVerificationCode(view.getActivity(), new GetVerificationCodeCallback() {
            @Override
            public void onGetVerificationCodeRequestSuccess() {
                if (view != null) {
                    view.showHiddenPhone();
                    view.clearInput();
                    // Only the next-button path passes true and moves to screen 1. The resend
                    // button inside the code input passes false, so it only refreshes the masked
                    // number and restarts the countdown.
                    if (isBtnClick) {
                        view.showVerificationStep();
                    }
                }
            }

            @Override
            public void onOperationFailed(WYErrorInfo error) {
                if(view != null){
                    // An already-registered number gets a dialog whose confirm button goes back.
                    // Every other error shows its message as a toast.
                    if (error == WYErrorInfo.WYErrorInfo_phoneNumHasRegistered) {
                        view.showPhoneRegisteredDialog();
                    } else {
                        view.showToast(error.getMsg());
                    }
                }
            }
        });
    }

    public void initView() {
        // Reset before setLayout, because setLayout binds the listeners and scrolls to
        // getCurrentStep().
        currentStep = 0;
        // A pad layout picks landscape and the pad layout resource. Otherwise the phone layout is
        // used in portrait.
        if (getUiConfig().isPadLayout()) {
            view.setLandscape(true);
            view.setLayout(R.layout.gh_activity_register_pad);
        } else {
            view.setLandscape(false);
            view.setLayout(R.layout.gh_activity_register);
        }
    }

    public void onClose() {
        // do nothing
    }

    /**
     * Any configuration change logs out of LoginSdk.
     */
    public void onConfigurationChanged() {
        LoginSdk.getInstance().logout();
    }

    public void submitRegistration() {
        // The success branches never hide this loading indicator; they leave through
        // onRegisterSuccess or finishView instead. Only a failure hides it.
        view.showLoading();
        // All three inputs are added before login, which is the call that performs the
        // registration in this method.
        LoginSdk.getInstance().addInputView(view.getCodeView());
        LoginSdk.getInstance().addInputView(view.getPhoneView());
        LoginSdk.getInstance().addInputView(view.getPasswordView());
        LoginSdk.getInstance().login(new LoginCallback() {
            @Override
            public void onLoginSuccess(LoginSession loginSession) {
                if(view != null){
                    // When true, the login manager gets the session if one is set, and the
                    // configured activity opens if its name is non-empty. The screen then finishes
                    // with RESULT_OK. When false, the view just finishes.
                    if (getUiConfig().isLoginAfterRegister()) {
                        if (LibUiManager.getInstance().getLoginManager() != null) {
                            LibUiManager.getInstance().getLoginManager().onLoginSuccess(loginSession);
                        }
                        if (!TextUtils.isEmpty(getUiConfig().getViewShowWhenLoginFinished())) {
                            startActivityByClassName(getUiConfig().getViewShowWhenLoginFinished());
                        }
                        view.onRegisterSuccess();
                    } else {
                        view.finishView();
                    }
                }
            }

            @Override
            public void onOperationFailed(WYErrorInfo error) {
                if(view != null){
                    view.hideLoading();
                    view.showToast(error.getMsg());
                }
            }
        });
    }

}
