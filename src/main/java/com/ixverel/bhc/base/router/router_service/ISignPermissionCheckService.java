/*
 * Reports signing permission through the callback passed in rather than through a return value.
 */
package com.ixverel.bhc.base.router.router_service;

import com.ixverel.bhc.base.router.IRouterService;

/**
 * 功能：判断签约权限
 */
public interface ISignPermissionCheckService extends IRouterService {

    void checkSignPermission(ISignPermissionCheckCallBack callback);
}
