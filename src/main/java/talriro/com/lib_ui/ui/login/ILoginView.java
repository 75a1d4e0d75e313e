package talriro.com.lib_ui.ui.login;

import talriro.com.lib_ui.config.Negotiation;
import talriro.com.lib_ui.ui.base.IBaseView;

import java.util.List;

/**
 * @description: 登录初始页面
 */
public interface ILoginView extends IBaseView{

    /**
     * 显示/隐藏 返回按钮
     * @param isShow
     */
    void showBackBtn(boolean isShow);

    /**
     * 显示忘记密码btn
     * @param isShow
     */
    void showForgetPwdBtn(boolean isShow);

    /**
     * 显示注册btn
     * @param isShow
     */
    void showRegisterBtn(boolean isShow);

    /**
     * 清除登录验证码
     */
    void clearVerificationInput();

    /**
     * 获取登录验证码
     */
    String getVerificationCode();

    /**
     * 获取登录手机号
     */
    String getMobileNo();

    /**
     * 获取账号，用户名
     * @return
     */
    String getAccount();

    /**
     * 获取密码，密码登录
     * @return
     */
    String getPassword();

    /**
     * 给布局文件设置保护协议信息
     * @param negotiationList
     */
    void setNegotiationInfos(List<Negotiation> negotiationList);

    /**
     * 获取当前视图是否为账户，密码登录
     * @return
     */
    boolean isAccountAndPwdLoginType();

    /**
     * 刷新LoginTypeView
     * @param accountBtnShow
     * @param phoneBtnShow
     */
    void showLoginTypeView(boolean accountBtnShow, boolean phoneBtnShow);

    /**
     * 改变登录界面LOGO
     * @param logo
     */
    void changeLogoByResId(int logo);

    /**
     * 改变背景图片
     * @param backgroundImg
     */
    void changeBackgroundImgByResId(int backgroundImg);

    /**
     * 手机验证登录页面优先显示
     */
    void showPhoneAuthLoginViewFirst();

    /**
     * 显示彈窗，预約註冊時該用戶未註冊的信息
     */
    void showDialogCurrentAccountIsNotRegister();

}
