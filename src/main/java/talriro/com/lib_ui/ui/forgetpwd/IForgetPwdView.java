package talriro.com.lib_ui.ui.forgetpwd;

import talriro.com.lib_ui.ui.base.IBaseView;

/**
 * @description: 重置密码Interface
 */
public interface IForgetPwdView extends IBaseView{
    /**
     * 获取当前手机号码
     * @return
     */
    String getMobile();

    /**
     * 获取当前密码
     * @return
     */
    String getPassword();

    /**
     * 获取验证码
     * @return
     */
    String getVerificationCode();

    /**
     * 到第二步页面
     */
    void turnToViewStep2();

    /**
     * 刷新MobileNo
     */
    void updateMobileNo();
}
