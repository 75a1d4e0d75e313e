/*
 * Drives the registration screen's non-UI logic: it picks the phone or pad layout, registers the
 * screen's input views with the shared WYLoginManger singleton and starts the request calls, then
 * turns each asynchronous callback into calls back on the IRegisterView. Each request method sets
 * the relevant input views on the manager before starting the request, so the manager works with
 * this screen's current inputs. The step counter is only stored and reset here, and the view or
 * its owner reads and changes it through the getter and setter.
 */
package talriro.com.lib_ui.ui.register;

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

/**
 * Description:
 * <pre>
 * @description  :RegisterActivity的所有业务处理实现除UI操作之外的逻辑操作，均在Helper中实现
 * </pre>
 */

public class WYRegisterViewHelper extends AbsBaseViewHelper {

    public static final int REGISTER_STEP_ONE = 0;  //注册页 视图一
    public static final int REGISTER_STEP_TWO = 1;  //注册页 视图二
    public static final int REGISTER_STEP_THREE = 2;  //注册页 视图三

    /**
     * Starts at REGISTER_STEP_ONE (0) and is reset to it in initHelper, so re-initialising always
     * returns the flow to the first view.
     */
    private int currentStep = 0;
    private IRegisterView registerView;

    public WYRegisterViewHelper(IRegisterView registerView) {
        this.registerView = registerView;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    @Override
    public void initHelper() {
        // Reset first, before the layout is chosen, so a rebuilt view never starts on a later
        // step.
        currentStep = 0;
        // The pad config selects landscape orientation together with the pad layout, and the two
        // calls are kept paired in each branch.
        if (getLoginConfig().isUsePad()) {
            registerView.isScreenLandscape(true);
            registerView.initView(R.layout.gh_activity_register_pad);
        } else {
            registerView.isScreenLandscape(false);
            registerView.initView(R.layout.gh_activity_register);
        }
    }

    public void startRegisterAndLogin() {
        // The loading dialog is hidden only in the failure callback; on success the screen is
        // finished instead.
        registerView.showLoadingDialog();
        WYLoginManger.getInstance().setWYInputVerificationCodeCusConfigView(registerView.getVerificationCodeCusConfigView());
        WYLoginManger.getInstance().setWYInputPhoneNumView(registerView.getMobileInputView());
        WYLoginManger.getInstance().setWYInputPasswordView(registerView.getPasswordInputView());
        WYLoginManger.getInstance().registerAndLogin(new WYLoginCallBackListener() {
            @Override
            public void onLoginSuccess(WYLoginResultInfo info) {
                // Callbacks arrive after the request completes, so each one checks the view
                // reference before touching it.
                if (registerView != null) {
                    if (getLoginConfig().isFinishedWhenRegisterSuccess()) {    //注册完自动登录成功之后，结束注册页

                        // On auto-finish, the SDK-level listener is told first, then the
                        // configured follow-up screen is opened, and only then are all views
                        // finished. The new Activity is started from
                        // registerView.getCurrentActivity(), so that must happen before
                        // finishAllViews.
                        if (WYLoginSDK.getInstance().getListener() != null) {
                            WYLoginSDK.getInstance().getListener().onLoginSuccess(info);
                        }

                        if (!TextUtils.isEmpty(getLoginConfig().getViewShowWhenLoginFinished())) {    //跳转视图
                            openViewByConfigView(getLoginConfig().getViewShowWhenLoginFinished());
                        }

                        registerView.finishAllViews();
                    } else {
                        registerView.finishSelf();
                    }
                }
            }

            @Override
            public void onOperationFailed(WYErrorInfo info) {
                if (registerView != null) {
                    registerView.hideLoadingDialog();
                    registerView.showToastMsg(info.getMsg());
                }
            }
        });
    }

    public void getVerificationCodeWhenRegister() {
        registerView.showLoadingDialog();
        WYLoginManger.getInstance().setWYInputPhoneNumView(registerView.getMobileInputView());
        WYLoginManger.getInstance().getVerificationCodeWhenRegister(new WYGetVerificationCodeCallBackListener() {
            @Override
            public void onGetVerificationCodeRequestSuccess() {
                if (registerView != null) {
                    registerView.hideLoadingDialog();
                    registerView.onVerificationCodeStart();
                }
            }

            @Override
            public void onOperationFailed(WYErrorInfo info) {
                if (registerView != null) {
                    registerView.hideLoadingDialog();
                    registerView.showToastMsg(info.getMsg());
                }
            }
        });
    }

    /**
     * Requests a code through the manager's GeeCheck path using the current Activity, with no
     * loading dialog. On success it refreshes the shown number and starts the code countdown, and
     * it moves to step two only when isNeedToStep2 is true.
     */
    public void getVerificationCodeByGeeCheckWhenRegister(final boolean isNeedToStep2) {
        WYLoginManger.getInstance().setWYInputPhoneNumView(registerView.getMobileInputView());
        WYLoginManger.getInstance().getVerificationCodeByGeeCheckWhenRegister(registerView.getCurrentActivity(), new WYGetVerificationCodeCallBackListener() {
            @Override
            public void onGetVerificationCodeRequestSuccess() {
                if (registerView != null) {
                    registerView.updateMobileNo();
                    registerView.onVerificationCodeStart();

                    if (isNeedToStep2) {
                        registerView.turnToViewStep2();
                    }
                }
            }

            @Override
            public void onOperationFailed(WYErrorInfo info) {
                if (registerView != null) {

                    // Compared by reference, so only that exact shared error constant opens the
                    // already-registered dialog; every other error becomes a toast.
                    if (info == WYErrorInfo.WYErrorInfo_phoneNumHasRegistered) {
                        registerView.showMobileHasRegisteredDialog();
                    } else {
                        registerView.showToastMsg(info.getMsg());
                    }
                }
            }
        });
    }

    public void removeGeeUtils() {
    }

    /*
           open配置中的Class
        */
    public void openViewByConfigView(String viewShowWhenLoginFinished) {
        try {
            Intent intent = new Intent(registerView.getCurrentActivity(), Class.forName(viewShowWhenLoginFinished));
            registerView.getCurrentActivity().startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw new WYLoginException("the field viewShowWhenLoginFinished where input in WYUnifileLoginConfig.xml can not find in project");
        }
    }

    /**
     * Forwards orientation or size changes to the manager so its GeeCheck handling can adapt.
     */
    public void onConfigurationChanged() {
        WYLoginManger.getInstance().onGeeCheckConfigurationChanged();
    }
}
