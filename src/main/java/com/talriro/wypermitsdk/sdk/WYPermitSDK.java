/*
 * Public entry point of the SDK: one instance that forwards each call to the PermitSdk singleton
 * and adds no logic of its own, except that initWithConfig rejects a missing application or an
 * empty required config field before passing both on. Callers get it through getInstance, pass it
 * an Application and a PermitConfig once, and then use the query, page-jump, recording and dialog
 * methods, which all read state held by PermitSdk rather than by this class.
 */
package com.talriro.wypermitsdk.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.talriro.wypermitsdk.core.PermitSdk;
import com.talriro.wypermitsdk.permit.bean.WYUserOperateOption;
import com.talriro.wypermitsdk.permit.callback.WYFirstPrivacyDialogListener;
import com.talriro.wypermitsdk.permit.callback.WYPrivacyDialogListener;
import com.talriro.wypermitsdk.permit.config.PermitConfig;

/**
 * 对外接口
 */

public class WYPermitSDK {

    private PermitSdk permitManager = PermitSdk.getInstance();

    private WYPermitSDK() {
    }

    /**
     * Returns the single instance; the JVM initialises the holder class, and so creates the
     * instance, on the first call here rather than when this class loads.
     */
    public static WYPermitSDK getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        static WYPermitSDK instance = new WYPermitSDK();
    }


    /**
     * 是否已经同意过隐私政策
     *
     * @return true 代表已经同意过隐私政策
     */
    public boolean alreadyAgreeFirstPrivacy() {
        return PermitSdk.getInstance().hasAgreedPrivacy();
    }


    /**
     * 获取当前的SDK版本信息
     * @return SDK 版本
     */
    public String currentSDKVersion() {
        return PermitSdk.getInstance().getSdkVersion();
    }

    /**
     * 初始化 WYPermitSdk
     *
     * @param context application, 不可为空
     * @param permitConfig 接入方配置，详细参数见{@link PermitConfig}
     */
    public void initWithConfig(Application context, PermitConfig permitConfig) {
        // The checks run in this order and the first failing one throws, so a config missing both
        // appKey and clientId reports only the appKey message.
        if (context == null) {
            throw new NullPointerException("The Application Can not be null");
        }
        if (permitConfig == null) {
            throw new NullPointerException("The PermitConfig Can not be null");
        }
        // TextUtils.isEmpty is true for null and for an empty string, so an appKey of "" also
        // throws NullPointerException, not IllegalArgumentException.
        if (TextUtils.isEmpty(permitConfig.getAppKey())) {
            throw new NullPointerException("The AppKey Can not be null");
        }
        if (TextUtils.isEmpty(permitConfig.getClientId())) {
            throw new NullPointerException("The ClientId Can not be null");
        }
        if (TextUtils.isEmpty(permitConfig.getAppSecret())) {
            throw new NullPointerException("The AppSecret Can not be null");
        }
        if (TextUtils.isEmpty(permitConfig.getClientVersion())) {
            throw new NullPointerException("The ClientVision Can not be null");
        }
        // Reached only when all six checks pass; the application and config go to PermitSdk
        // unchanged.
        PermitSdk.getInstance().init(context, permitConfig);
    }

    /**
     * 当前是否正在展示隐私政策弹框
     *
     * @return true 当前正在展示隐私政策弹框
     */
    public boolean isPrivacyDialogShowing() {
        return PermitSdk.getInstance().isPrivacyDialogShowing();
    }


    /**
     *跳转到权限管理页面
     *
     * @param context 上下文
     */
    public void jumpToAuthManagePage(Context context) {
        PermitSdk.getInstance().openAuthManageWeb(context);
    }

    /**
     * 跳转到权限引导页面
     * @param context 上下文
     */
    public void jumpToPermitLeadPage(Context context) {
        PermitSdk.getInstance().openEntranceWeb(context);
    }

    /**
     * 跳转到权限列表页面
     * @param context 上下文
     */
    public void jumpToPermitListPage(Context context) {
        PermitSdk.getInstance().openAuthWeb(context);
    }

    /**
     * 跳转到个性化页面
     * @param context 上下文
     */
    public void jumpToPersonalisePage(Context context) {
        PermitSdk.getInstance().openPersonaliseWeb(context);
    }

    /**
     * 记录用户对弹框的操作
     */
    public void recordUserPrivacyOperate(String uid, WYUserOperateOption userFpInfo) {
        // uid and the option object go to PermitSdk as given; this layer makes no null or empty
        // check on them.
        PermitSdk.getInstance().recordUserOperate(uid, userFpInfo);
    }

    /**
     * 展示第一次隐私政策弹框
     * @param activity {@link Activity}
     * @param privacyDialogListener 第一次隐私政策弹框回调
     */
    public void showFirstPrivacyDialog(Activity activity, WYFirstPrivacyDialogListener privacyDialogListener) {
        PermitSdk.getInstance().showFirstPrivacyDialog(activity, privacyDialogListener);
    }

    /**
     * 展示隐私政策弹框
     * @param activity {@link Activity}
     * @param autoJump 是否自动跳转
     * @param privacyDialogListener 隐私政策弹框回调
     */
    public void showPrivacyDialogWithAuto(Activity activity, Boolean autoJump, WYPrivacyDialogListener privacyDialogListener) {
        PermitSdk.getInstance().showPrivacyDialogIfNeeded(activity, autoJump, privacyDialogListener);
    }

}
