package com.ixverel.bhc.base.router.router_service;

/**
 * 功能：采集权限信息拒绝退出登录等监听
 */
public abstract class ICollectingPermissionInformationCallBack  {

    /**
     * 用户协议确认
     */
    public abstract void onAgreeCollect();
    /**
     * 拒绝退出登录
     */
    public  abstract void onRefuseCollect();
}
