/*
 * Router service contract for account state. Implementations record a kick or a freeze, open the
 * offline notice page, and save account data from a RefreshAuth.
 */
package com.ixverel.bhc.base.router.router_service;

import com.ixverel.bhc.base.ahstore.account.refreshauth.RefreshAuth;
import com.ixverel.bhc.base.router.IRouterService;

public interface IAccountStateService extends IRouterService {
    /**
     * 设置当前用户账户被踢
     */
    void setKickStatus();

    /**
     * 设置当前用户账户被冻结
     *
     * @param frozenStatus frozen 0 解冻 1 冻结
     */
    void setFrozenStatus(int frozenStatus);

    /**
     * 跳转离线通知页面
     */
    void gotoOffLineDialogActivity();

    void saveAccountByRefreshAuth(RefreshAuth userInfo);
}
