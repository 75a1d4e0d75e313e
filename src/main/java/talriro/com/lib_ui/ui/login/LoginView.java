package talriro.com.lib_ui.ui.login;

import talriro.com.lib_ui.config.Negotiation;
import talriro.com.lib_ui.ui.base.BaseView;

import java.util.List;

/**
 * Contract the login presenter uses to configure the screen and to report login and code-request
 * results to it.
 */
public interface LoginView extends BaseView {

    /**
     * 切换登录类型
     */
    void toggleLoginType();

    /**
     * 设置登录图标
     *
     * @param logoResId logo resId
     */
    void setLogoResource(int logoResId);

    /**
     * Read by the presenter to maintain the remembered-number list and to choose the code-request
     * flag.
     */
    String getPhoneNumber();

    /**
     * 是否展示切换
     *
     * @param changeVisible  是否展示
     * @param accountVisible 是否展示
     */
    void setLoginTypeOptionsVisible(boolean changeVisible, boolean accountVisible);

    /**
     * 退出按钮布局可见
     * set exit layout visible or not
     *
     * @param exitVisible true visible
     */
    void setExitVisible(boolean exitVisible);

    /**
     * 是否可注册
     *
     * @param shouldShow 是否可显示
     */
    void setRegisterVisible(boolean shouldShow);

    /**
     * set forget password layout visible or not
     *
     * @param shouldShow is show
     */
    void setForgetPwdVisible(boolean shouldShow);

    /**
     * set background resource
     *
     * @param drawableRes drawable id
     */
    void setBackgroundResource(int drawableRes);

    /**
     * set Negotiation
     *
     * @param negotiationList negotiation list
     */
    void setNegotiations(List<Negotiation> negotiationList);

    /**
     * 短信登录时清空验证码输入
     */
    void resetVerificationCode();

    /**
     * Shown when login or a code request fails because the number is not registered and
     * registration is not hidden.
     */
    void showUnregisteredDialog();
}
