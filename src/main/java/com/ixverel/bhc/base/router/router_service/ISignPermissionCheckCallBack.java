/*
 * Result base for ISignPermissionCheckService.checkSignPermission: onHasSignPermission on success,
 * and onCheckFail with an error string otherwise. Its init is a no-op, so subclasses supply only
 * these two.
 */
package com.ixverel.bhc.base.router.router_service;

import android.content.Context;

import com.ixverel.bhc.base.router.IRouterService;

/**
 * 功能：判断签约权限的结果回调
 */
public abstract class ISignPermissionCheckCallBack implements IRouterService {

    @Override
    public void init(Context context) {

    }
    /**
     * 有签约权限
     */
    public abstract void onHasSignPermission();
    /**
     * 获取权限失败
     *
     */
    public abstract void onCheckFail(String error);
}
