/*
 * Listener that receives a push token as a String through invokeCallBack.
 */
package com.ixverel.bhc.base.router.router_service;

import com.ixverel.bhc.base.router.IRouterService;

public interface IPushTokenCallBack extends IRouterService {

    void invokeCallBack(String token);
}
