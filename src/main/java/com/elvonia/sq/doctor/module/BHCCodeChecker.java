/*
 * Inspects the code field of each gateway JSON response and turns every code other than "0" into a
 * thrown exception, so a caller either returns normally or gets an error. Some codes also trigger
 * side effects before the throw. Token-refresh failures and the -13 code log the user out by
 * asking the account service, found through the router, to show the offline dialog. BHC_DAPI_4
 * opens the forced update dialog. These side effects never change which exception is thrown.
 */
package com.elvonia.sq.doctor.module;

import android.app.Activity;
import android.os.Bundle;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.activity.ForceUpdateDialogActivity;
import com.talvetor.talriro.common.server.exception.OperationFailedException;
import com.talvetor.talriro.common.server.exception.TokenInvalidException;
import com.talvetor.talriro.common.server.module.ICodeCheck;
import com.ixverel.bhc.base.ahbase.ActivityStack;
import com.ixverel.bhc.base.exception.ForceUpdateThrowable;
import com.ixverel.bhc.base.exception.NetCodeThrowable;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.IAccountStateService;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCUIExecutor;

import org.json.JSONObject;

/**
 * @title 异常提示
 */
public class BHCCodeChecker implements ICodeCheck {


    private static final String TAG = "BHCCodeChecker";

    @Override
    public void checkGlobalCode(JSONObject jsonObject) throws Exception {

        // A response without a code yields an empty string, which matches none of the known values
        // or prefixes and ends in the catch-all -200 branch below.
        String code = jsonObject.optString("code", "");
        // The default message embeds the code, so an error without a message still shows what the
        // server sent.
        String msg = jsonObject.optString("message", "服务器返回未知参数:" + code);
        ElvoNiaLog.e(TAG, "checkGlobalCode：" + jsonObject);

        if (code.equals("0")) {
            //正常
            return;
        }

        if (code.equals("1") || code.startsWith("SYS_") || code.startsWith("C_")) {
            throw new BHCServiceException(code, msg, jsonObject);
        } else if (code.startsWith("AUTH_")) {
            // These AUTH codes raise TokenInvalidException, a different type from the
            // BHCServiceException thrown for the other AUTH codes, so callers can tell an invalid
            // token apart.
            if (code.equals("AUTH_7") || code.equals("AUTH_8") || code.equals("AUTH_16") || code.equals("AUTH_20") || code.equals("AUTH_21")) {
                ElvoNiaLog.logAndUploadException(TAG, "token无效", NetCodeThrowable.getThrowable("token无效====checkGlobalCode()-->jsonObject=" + jsonObject));
                throw new TokenInvalidException(msg);
            } else if (code.equals("AUTH_11") || code.equals("AUTH_12")) {
                //需要登录
                ElvoNiaLog.logAndUploadException(TAG, "refresh_token无效", NetCodeThrowable.getThrowable("refresh_token无效====checkGlobalCode()-->jsonObject=" + jsonObject + "-->onLoginOut()"));
                // Logout is only posted to the UI executor here; the exception on the next line is
                // thrown without waiting for it.
                onLoginOut();
                throw new BHCServiceException(code, msg, jsonObject);
            } else {
                //其他未知 过期 错误提示
                throw new BHCServiceException(code, msg, jsonObject);
            }
        } else if (code.startsWith("BHC_")) {
            if (code.equals("BHC_DAPI_4")) {
                ElvoNiaLog.logAndUploadException(TAG, "强制更新", NetCodeThrowable.getThrowable("强制更新====checkGlobalCode()-->jsonObject=" + jsonObject));
                onForceUpdate(jsonObject);
                throw new BHCServiceException(code, msg, jsonObject);
            } else {
                throw new BHCServiceException(code, msg, jsonObject);
            }

        } else if (code.equals("-13")) {
            //net-client 触发登录操作
            ElvoNiaLog.logAndUploadException(TAG, "net-client触发登录", NetCodeThrowable.getThrowable("net-client触发登录====checkGlobalCode()-->code=-13-->onLoginOut()"));
            onLoginOut();
            // Unlike the other branches, this throws OperationFailedException with a fixed message
            // and numeric codes instead of the server message.
            throw new OperationFailedException("由于您的账号长时间未登录，密码验证已过期，为了您的账号安全，请重新登录。", -13, -2);
        } else {
            // 其他网关错误 【未知code】
            ElvoNiaLog.logAndUploadException(TAG, "网关返回未知code码", NetCodeThrowable.getThrowable("网关返回未知code码====code=" + code + "-->jsonObject=" + jsonObject));
            // Unknown codes are rethrown under the single code -200, e.g. a response with code
            // "XYZ" surfaces as -200 with the server's message; the real code stays only in the
            // log and the attached JSON.
            throw new BHCServiceException("-200", msg, jsonObject);
        }
    }

    @Override
    public void checkFrameworkException(Throwable e) throws Exception {

    }

    private void onLoginOut() {
        // Runs on BHCUIExecutor because it reads the activity stack and starts UI; if no activity
        // is on top, nothing is shown.
        BHCUIExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if (activity == null) {
                    return;
                }
                // Lookup by this router path lands on AccountStateService, whose
                // gotoOffLineDialogActivity calls BHCKickUtils4java.disposeKick.
                IAccountStateService iAccountStateService = (IAccountStateService) RouterUtils.getInstance().navigationService("/app/AccountStateService");
                iAccountStateService.gotoOffLineDialogActivity();
            }
        });
    }

    private void onForceUpdate(JSONObject jsonObject) {
        try {
            JSONObject root = new JSONObject();
            // Rebuilds a payload of the form message plus data{title,url} from the response's data
            // object; if that object is absent, the exception that follows is caught below and
            // logged.
            root.put("message", jsonObject.optJSONObject("data").optString("message"));
            JSONObject data = new JSONObject();
            data.put("title", jsonObject.optJSONObject("data").optString("title"));
            data.put("url", jsonObject.optJSONObject("data").optString("url"));
            root.put("data", data);
            DoctorApplication app = DoctorApplication.getApp();
            if (app == null) return;
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (activity == null) return;
            // Skips opening when the update dialog is already on top, so repeated BHC_DAPI_4
            // responses do not stack dialogs.
            if (activity instanceof ForceUpdateDialogActivity) return;
            Bundle bundle = new Bundle();
            bundle.putString("jsonObject", root.toString());
            RouterUtils.getInstance().navigationWithBundle("/app/ForceUpdateDialogActivity", bundle);
        } catch (Exception e) {
            // Failures are logged and swallowed so checkGlobalCode still reaches its own throw.
            ElvoNiaLog.logAndUploadException(TAG, "强制更新弹窗异常", ForceUpdateThrowable.getThrowable("强制更新弹窗异常====onForceUpdate()-->jsonObject=" + jsonObject, e));
            ElvoNiaLog.logException(e);
        }
    }
}
