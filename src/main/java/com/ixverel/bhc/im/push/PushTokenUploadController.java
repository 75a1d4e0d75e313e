/*
 * Uploads the stored push token and device details to the login SDK's push-info call once a token
 * exists and the user is logged in. savePushInfo is the single entry point, and its outcome only
 * reaches the log.
 */
package com.ixverel.bhc.im.push;

import android.os.Build;
import android.text.TextUtils;

import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.exception.WYLoginSDKThrowable;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCDeviceUtils;
import com.ixverel.bhc.base.utils.BHCNumberConvertUtils;

import talriro.com.login.facade.LoginSdk;
import talriro.com.login.open.callback.SavePushInfoCallback;
import talriro.com.login.open.bean.WYErrorInfo;
import talriro.com.login.open.bean.UserDetail;

public class PushTokenUploadController {

    private static volatile PushTokenUploadController mInstance;

    public static PushTokenUploadController getInstance() {
        if (mInstance == null) {
            synchronized (PushTokenUploadController.class) {
                if (mInstance == null) {
                    mInstance = new PushTokenUploadController();
                }
            }
        }
        return mInstance;
    }

    private PushTokenUploadController() {
    }

    /**
     * isLogin only sets the level field and tags the log lines; each precondition below aborts
     * with an error log and does not queue a retry.
     */
    public void savePushInfo(final boolean isLogin) {
        if (TextUtils.isEmpty(PushTokenStore.getInstance().getHuaWeiPushToken())) {
            ElvoNiaLog.e("IMPushTag", "PushTokenUploadController->savePushInfo fail! because HwPushToken is empty!-->isLogin:" + isLogin);
            return;
        }
        if (!AccountServiceManager.getInstance().isLogin()) {
            ElvoNiaLog.e("IMPushTag", "PushTokenUploadController->savePushInfo fail! because has not login!-->isLogin:" + isLogin);
            return;
        }
        ElvoNiaLog.e("IMPushTag", "PushTokenUploadController->savePushInfo-->isLogin:" + isLogin);
        // Fields of UserDetail carry push data: userId takes the UC user id, userName the IM app
        // id, portraitUrl the token, address the version name, city the fixed "ANDROID", province
        // the OS release and nickname the pseudo device id.
        UserDetail pushInfo = new UserDetail();
        pushInfo.setUserId(BHCNumberConvertUtils.String2Long(AccountServiceManager.getInstance().getUCUserId()));
        pushInfo.setUserName(ConfigServiceManager.getInstance().getIxveRelIMAppId());
        pushInfo.setPortraitUrl(PushTokenStore.getInstance().getHuaWeiPushToken());
        // Any casing of the manufacturer "huawei" is sent as upper-case "HUAWEI"; other makers are
        // sent as reported.
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            pushInfo.setPhoneNumber("HUAWEI");
        } else {
            pushInfo.setPhoneNumber(Build.MANUFACTURER);
        }
        // Level is 1 when isLogin is true and 0 otherwise.
        pushInfo.setLevel(isLogin ? 1 : 0);
        pushInfo.setAddress(ConfigServiceManager.getInstance().getVersionName());
        pushInfo.setCity("ANDROID");
        pushInfo.setProvince(Build.VERSION.RELEASE);
        pushInfo.setNickname(BHCDeviceUtils.getUniquePsuedoID());
        LoginSdk.getInstance().savePushInfo(pushInfo, new SavePushInfoCallback() {
            @Override
            public void onSavePushInfoSuccess() {
                ElvoNiaLog.e("IMPushTag", "PushTokenUploadController->savePushInfo-->onSavePushInfoSuccess-->isLogin:" + isLogin);
            }

            @Override
            public void onOperationFailed(WYErrorInfo wyErrorInfo) {
                // Failures are wrapped in a throwable carrying the error value, the message and
                // the isLogin flag, then logged and uploaded; success is only logged.
                String exceptionStr = "WYErrorInfo{\"value\":'" + wyErrorInfo.getValue() + "', \"msg\":'" + wyErrorInfo.getMsg() + "'}";
                ElvoNiaLog.logAndUploadException(WYLoginSDKThrowable.getThrowable("savePushInfo-->onOperationFailed--isLogin:" + isLogin + "--wyErrorInfo:" + exceptionStr));
            }
        });
    }

}
