/*
 * Drives the login screen through the LoginView interface. initView reads the UI config to pick
 * the phone or pad layout, to show or hide the logo, background, agreements, exit, register and
 * forget-password controls, and to choose the starting login mode. The login and verification-code
 * methods first hand the view's input widgets to the LoginSdk singleton and then start the SDK
 * call. Their callbacks either notify the LibUiManager login manager, open a configured follow-up
 * activity and close the view, or show a toast, a dialog or a code reset. The rememberedPhones
 * list lives only in this presenter and decides the flag passed when a code is requested with a
 * check.
 */
package talriro.com.lib_ui.ui.login;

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

import java.util.ArrayList;
import java.util.List;

public class LoginPresenter extends BasePresenter {

    private LoginView view;
    /**
     * 是否需要记住手机号
     */
    private boolean rememberPhone;
    /**
     * Phone numbers confirmed through the agreement dialog; each number appears at most once
     * because setRememberPhone checks contains before adding, and the list is kept in memory only
     * for this presenter's life.
     */
    private List<String> rememberedPhones = new ArrayList<>();

    public LoginPresenter(LoginView loginView) {
        this.view = loginView;
    }

    /**
     * 跳转决策
     * 找到跳转类
     */
    public void launchActivityByName(String className) {
        try {
            // Resolves the class by its fully qualified name at run time, so the configured string
            // must match a class in the app; a misspelt name lands in the catch and ends in
            // WYLoginException.
            Intent intent = new Intent(view.getActivity(), Class.forName(className));
            view.getActivity().startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            // Rethrown unchecked, so a login callback that calls this stops before finishView and
            // the login screen stays open.
            throw new WYLoginException("the field viewShowWhenLoginFinished where input in WYUnifileLoginConfig.xml can not find in project");
        }
    }

    /**
     * 标记是否需要记住手机号
     */
    public void setRememberPhone(boolean remember) {
        rememberPhone = remember;
        // Reads the phone field at call time: remembering adds the current number if absent,
        // forgetting removes it if present.
        if (rememberPhone) {
            if (!rememberedPhones.contains(view.getPhoneNumber())) {
                rememberedPhones.add(view.getPhoneNumber());
            }
        } else {
            if (rememberedPhones.contains(view.getPhoneNumber())) {
                rememberedPhones.remove(view.getPhoneNumber());
            }
        }
    }

    public void initView() {
        // This must come first: setLayout inflates the content and binds the widgets that every
        // later view setter touches.
        if (getUiConfig().isPad()) {
            view.setLandscape(true);
            view.setLayout(R.layout.gh_activity_login_pad);
        } else {
            view.setLandscape(false);
            view.setLayout(R.layout.gh_activity_login);
        }

        // A zero resource id means no logo is configured, so the title text stays in place; the
        // background follows the same zero rule.
        if (getUiConfig().getLogoResId() != 0) {
            view.setLogoResource(getUiConfig().getLogoResId());
        }
        if (getUiConfig().getBackgroundResId() != 0) {
            view.setBackgroundResource(getUiConfig().getBackgroundResId());
        }
        // 设置协议展示数据
        view.setNegotiations(getUiConfig().getNegotiations());
        // 退出按钮设置
        if (getUiConfig().isShowExit()) {
            view.setExitVisible(true);
        } else {
            view.setExitVisible(false);
        }
        // 注册按钮设置
        if (getUiConfig().isHideRegister()) {
            view.setRegisterVisible(false);
        } else {
            view.setRegisterVisible(true);
        }
        // 忘记按钮设置
        if (getUiConfig().isHideForgetPwd()) {
            view.setForgetPwdVisible(false);
        } else {
            view.setForgetPwdVisible(true);
        }
        // 登录方式设置："2" 账号与短信均可，"1" 仅账号，"0" 仅短信
        if (getUiConfig().getLoginType().equals("2")) {
            view.setLoginTypeOptionsVisible(true, true);
            if (!getUiConfig().isPhoneLoginDefault()) {
                return;
            }
        } else if (getUiConfig().getLoginType().equals("1")) {
            view.setLoginTypeOptionsVisible(false, true);
            return;
        } else if (getUiConfig().getLoginType().equals("0")) {
            view.setLoginTypeOptionsVisible(true, false);
        } else {
            return;
        }
        // toggleLoginType flips the form away from its current mode without requesting focus, so
        // an account-first layout ends up on phone entry.
        view.toggleLoginType();
    }

    /** 清除session信息 */
    public void clearSession() {
        LoginSdk.getInstance().logout();
    }

    /** login with password */
    public void loginWithPassword() {
        // The SDK reads the credentials from these widgets, so they are handed over before
        // startVerifyLogin.
        LoginSdk.getInstance().setAccountView(view.getAccountView());
        LoginSdk.getInstance().setPasswordView(view.getPasswordView());
        LoginSdk.getInstance().startVerifyLogin(view.getActivity(), new LoginCallback() {
            @Override
            public void onLoginSuccess(LoginSession info) {
                if (view != null) {
                    // Order on success: tell the login manager if one is registered, open the
                    // follow-up activity if its class name is configured, then close this screen.
                    if (LibUiManager.getInstance().getLoginManager() != null) {
                        LibUiManager.getInstance().getLoginManager().onLoginSuccess(info);
                    }
                    if (!TextUtils.isEmpty(getUiConfig().getViewShowWhenLoginFinished())) {
                        launchActivityByName(getUiConfig().getViewShowWhenLoginFinished());
                    }
                    view.finishView();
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

    /** login with phone */
    public void loginWithPhone() {
        // The loading indicator is hidden in both callbacks, so every outcome of startPhoneLogin
        // clears it.
        view.showLoading();
        LoginSdk.getInstance().setPhoneView(view.getPhoneView());
        LoginSdk.getInstance().setCodeView(view.getCodeView());
        LoginSdk.getInstance().startPhoneLogin(new LoginCallback() {
            @Override
            public void onLoginSuccess(LoginSession info) {
                if (view != null) {
                    view.hideLoading();
                    if (LibUiManager.getInstance().getLoginManager() != null) {
                        LibUiManager.getInstance().getLoginManager().onLoginSuccess(info);
                    }
                    if (!TextUtils.isEmpty(getUiConfig().getViewShowWhenLoginFinished())) {
                        launchActivityByName(getUiConfig().getViewShowWhenLoginFinished());
                    }
                    view.finishView();
                }
            }

            @Override
            public void onOperationFailed(WYErrorInfo errorInfo) {
                if (view != null) {
                    view.hideLoading();
                    // Any of the three not-registered errors offers registration through a dialog
                    // when registering is allowed, and otherwise shows a fixed notice. Other
                    // errors show the SDK message, after clearing the typed code when the code was
                    // wrong.
                    if (errorInfo == WYErrorInfo.WYErrorInfo_accountIsNotRegister
                            || errorInfo == WYErrorInfo.WYErrorInfo_PhoneNumNotRegistered
                            || errorInfo == WYErrorInfo.WYErrorInfo_AccountIsNotExist) {
                        if (!getUiConfig().isHideRegister()) {
                            view.showUnregisteredDialog();
                        } else {
                            view.showToastResId(R.string.user_not_register_notify);
                        }
                    } else {
                        if (errorInfo == WYErrorInfo.WYErrorInfo_wrongVerificationCode) {
                            view.resetVerificationCode();
                        }
                        view.showToast(errorInfo.getMsg());
                    }
                }
            }
        });
    }

    /** request Verification Code */
    public void requestVerificationCode() {
        LoginSdk.getInstance().setPhoneView(view.getPhoneView());
        LoginSdk.getInstance().requestVerificationCode(new GetVerificationCodeCallback() {
            @Override
            public void onGetVerificationCodeRequestSuccess() {
                if (view != null) {
                    // The view's clearInput empties the code box and starts the resend countdown.
                    view.clearInput();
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

    /** request Verification Code with check */
    public void requestVerificationCodeWithCheck() {
        LoginSdk.getInstance().setPhoneView(view.getPhoneView());
        // The flag is true when the current number isn't in rememberedPhones. For example, once
        // the user accepts the agreement dialog the number is added, so the next checked request
        // for it passes false.
        LoginSdk.getInstance().startLoginWithFlag(view.getActivity(),
                !rememberedPhones.contains(view.getPhoneNumber()),
                new GetVerificationCodeCallback() {
                    @Override
                    public void onGetVerificationCodeRequestSuccess() {
                        if (view != null) {
                            view.clearInput();
                        }
                    }

                    @Override
                    public void onOperationFailed(WYErrorInfo errorInfo) {
                        if (view != null) {
                            // Same not-registered handling as phone login, but the code box isn't
                            // reset here.
                            if (errorInfo == WYErrorInfo.WYErrorInfo_accountIsNotRegister
                                    || errorInfo == WYErrorInfo.WYErrorInfo_PhoneNumNotRegistered
                                    || errorInfo == WYErrorInfo.WYErrorInfo_AccountIsNotExist) {
                                if (!getUiConfig().isHideRegister()) {
                                    view.showUnregisteredDialog();
                                } else {
                                    view.showToastResId(R.string.user_not_register_notify);
                                }
                            } else {
                                view.showToast(errorInfo.getMsg());
                            }
                        }
                    }
                });
    }
}
