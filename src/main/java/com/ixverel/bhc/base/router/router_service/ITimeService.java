package com.ixverel.bhc.base.router.router_service;

import com.ixverel.bhc.base.router.IRouterService;

/**
 * 功能：校准服务器时间
 */
public interface ITimeService extends IRouterService {

    /**
     * 校准服务器时间
     */
    void ensureMilliseconds();

    /**
     * 获取校准精准时间戳
     */
    long getEnsureMilliseconds();
}
