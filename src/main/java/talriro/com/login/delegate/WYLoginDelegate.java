package talriro.com.login.delegate;

import talriro.com.login.server.entity.UserData;
import talriro.com.login.type.WYLoginResultType;

/**
 * par     :   登录操作(请求结果)回调代理
 */
public abstract class WYLoginDelegate {

    /**
     * 校验手机号码是否注册
     * @param code
     */
    public void checkPhoneNumIsRegisteredDone(WYLoginResultType code) {}

    /**
     * 获取验证码
     * @param code
     */
    public void getVerificationCodeDone(WYLoginResultType code){}

    /**
     * 登陆
     * @param code
     */
    public void loginDone(WYLoginResultType code, UserData loginBean) {}

    /**
     * 重置密码
     * @param code
     */
    public void resetPasswordDone(WYLoginResultType code) {}

    /**
     * 注册账号(密码)
     * @param code
     */
    public void registerAndLoginDone(WYLoginResultType code) {}

    /**
     * 校验验证码
     * @param code
     */
    public void checkVerificationCodeDone(WYLoginResultType code) {}

    /**
     * 退出登录
     * @param code
     */
    public void loginoutDone(WYLoginResultType code){}
}
