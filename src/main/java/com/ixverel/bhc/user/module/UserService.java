/*
 * Implements IUserService, registered with ARouter at path /user/service, and turns logout
 * requests into LogoutAction calls. The two-argument logout forwards with pureCustom false. The
 * three-argument form chooses between a confirm dialog and an immediate logout.
 */
package com.ixverel.bhc.user.module;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.callback.LogoutResultListener;
import com.ixverel.bhc.base.router.router_service.IUserService;
import com.ixverel.bhc.user.task.LogoutAction;

/**
 * 用户模块对外暴露的接口
 */
@Route(path = "/user/service")
public class UserService implements IUserService {

    /**
     * Empty, so calling it has no effect.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void logout(AppCompatActivity activity, LogoutResultListener listener) {
        logout(activity, listener, false);
    }

    @Override
    public void logout(AppCompatActivity activity, LogoutResultListener listener, boolean pureCustom) {
        // A null activity returns silently, so the listener is never called.
        if (activity == null) {
            return;
        }
        if (pureCustom) {
            LogoutAction logoutAction = new LogoutAction();
            logoutAction.sdkLogout(activity, listener);
        }else {
            LogoutAction logoutAction = new LogoutAction();
            logoutAction.showConfirmDialog(activity, listener);
        }
    }
}
