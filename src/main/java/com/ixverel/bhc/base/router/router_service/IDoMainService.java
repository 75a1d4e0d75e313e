package com.ixverel.bhc.base.router.router_service;

import com.ixverel.bhc.base.router.IRouterService;

import java.util.HashSet;

/**
 * service：我的环境页面
 *
 */
public interface IDoMainService extends IRouterService {
    /**
     * 获取所有已存在的域名白名单
     * @return set
     */
    HashSet<String> getExistAllDoMainWhite();
}
