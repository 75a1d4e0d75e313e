package com.ixverel.bhc.base.router.router_service;

import android.app.Application;

import com.ixverel.bhc.base.router.IRouterService;

/**
 * 功能：IM初始化与反初始化（退出登录）
 */
public interface IIMInitService extends IRouterService {
    /**
     * 初始化IM
     */
    void init(Application application);

    /**
     * 销毁IM
     */
    void unInit();
}
