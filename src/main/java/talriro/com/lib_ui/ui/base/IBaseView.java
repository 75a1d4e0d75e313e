package talriro.com.lib_ui.ui.base;

import android.app.Activity;

import talriro.com.login.inputview.WYInputAccountView;
import talriro.com.login.inputview.WYInputPasswordView;
import talriro.com.login.inputview.WYInputPhoneNumView;
import talriro.com.login.inputview.WYInputVerificationCodeCusConfigView;

/**
 * @description: 登录统一化基类，为各种View共有的属性
 */
public interface IBaseView {

    /**
     * 显示吐司信息
     * @param msg
     */
    void showToastMsg(String msg);

    /**
     * 显示吐司信息
     * @param resid
     */
    void showToastMsg(int resid);

    /**
     * 获取当前页面Activity
     * @return
     */
    Activity getCurrentActivity();

    /**
     * 显示ProgressDialog
     */
    void showLoadingDialog();

    /**
     * 显示进度对话框
     * @param message
     */
    void showLoadingDialog(String message);

    /**
     * 隐藏进度对话框
     */
    void hideLoadingDialog();

    /**
     * 初始化view
     */
    void initView(int layoutId);

    /**
     * 设置页面是否为横屏
     * @param isLandscope
     */
    void isScreenLandscape(boolean isLandscope);

    /**
     * 获取InputAccountView
     * @return
     */
    WYInputAccountView getAccountInputView();

    /**
     * 获取InputPasswordView
     * @return
     */
    WYInputPasswordView getPasswordInputView();

    /**
     * 发送验证码开始的操作类
     */
    void onVerificationCodeStart();

    /**
     * 获取InputPhoneNumView
     * @return
     */
    WYInputPhoneNumView getMobileInputView();

    /**
     * 关闭自己
     */
    void finishSelf();

    /**
     * 获取自定义发送验证码按钮碧云动画View
     * @return
     */
    WYInputVerificationCodeCusConfigView getVerificationCodeCusConfigView();
}
