/*
 * Logout contract with two overloads. Both take the current AppCompatActivity and report through a
 * LogoutResultListener, and the second adds a restartApp flag that the first does not expose.
 */
package com.ixverel.bhc.base.router.router_service;

import androidx.appcompat.app.AppCompatActivity;

import com.ixverel.bhc.base.callback.LogoutResultListener;
import com.ixverel.bhc.base.router.IRouterService;

public interface IUserService extends IRouterService {

    /**
     * 退出登录
     *
     * @param logoutListener 结果回调
     */
    void logout(AppCompatActivity activity, LogoutResultListener logoutListener);

    /**
     * 退出登录
     *
     * @param logoutListener 结果回调
     * @param restartApp     是否强制退出app
     */
    void logout(AppCompatActivity activity, LogoutResultListener logoutListener, boolean restartApp);
}
