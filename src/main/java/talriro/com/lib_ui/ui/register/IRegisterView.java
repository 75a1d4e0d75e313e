package talriro.com.lib_ui.ui.register;

import android.content.Context;

import talriro.com.lib_ui.ui.base.IBaseView;

/**
 * Description:
 * <pre>
 * @description  : 注册流程需要回调的接口  RegisterActivity实现
 * </pre>
 */

public interface IRegisterView extends IBaseView {

    /*
        获取 输入的验证码
     */
    String getVerificationCode();

    /*
        获取输入的用户手机号码
     */
    String getMobile();

    /*
        获取输入的密码
     */
    String getPassword();

    /*
        启动 发送验证码计时器
     */
    void startVCCodeTimer();

    /*
        转到视图2
     */
    void turnToViewStep2();

    /*
        更新手机号码
     */
    void updateMobileNo();

    /*
        显示 手机号码已经被注册的弹窗
     */
    void showMobileHasRegisteredDialog();

    /*
        finish所有Activity  用于注册登录完成后调用
     */
    void finishAllViews();

    /*
        显示用户协议
     */
    void showNegotiationInfoDialog();

    /**
     * Callbacks in WYRegisterViewHelper also use loading, toast, finish and activity methods
     * inherited from IBaseView, not just the input getters here.
     */
    Context getContext();
}
