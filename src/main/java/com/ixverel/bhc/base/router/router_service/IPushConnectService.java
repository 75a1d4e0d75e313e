/*
 * Push connection service: initToken starts token setup from an Activity, registerCallBack
 * attaches an IPushTokenCallBack, and isNeedRegister reports whether registration must be redone.
 */
package com.ixverel.bhc.base.router.router_service;

import android.app.Activity;

import com.ixverel.bhc.base.router.IRouterService;

public interface IPushConnectService extends IRouterService {
    /**
     * 初始化Token
     */
    void initToken(Activity activity);

    /**
     * 设置接口监听
     */
    void registerCallBack(IPushTokenCallBack kickCallBack);

    /**
     * 是否需要重新注册推送服务
     *
     * @return false-不需要注册，true-需要注册
     */
    boolean isNeedRegister();
}
