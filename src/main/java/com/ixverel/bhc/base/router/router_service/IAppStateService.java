package com.ixverel.bhc.base.router.router_service;

import com.ixverel.bhc.base.router.IRouterService;

/**
 * 功能：获取APP后台状态
 */
public interface IAppStateService extends IRouterService {
    /**
     * 判断是否在后台
     * @return true 在后台
     */
    boolean isRunOnBackground();

}
