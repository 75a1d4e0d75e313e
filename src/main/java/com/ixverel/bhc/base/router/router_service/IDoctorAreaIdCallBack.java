/*
 * Callback base type for a doctor area id lookup: success delivers an int, and failure delivers a
 * String message.
 */
package com.ixverel.bhc.base.router.router_service;

import android.content.Context;

import com.ixverel.bhc.base.router.IRouterService;

/**
 * 功能：登录过程中获取DoctorAreaId的回调
 */
public  abstract class  IDoctorAreaIdCallBack implements IRouterService  {

    /**
     * Empty because the callback needs no setup, so subclasses supply only the two result methods.
     */
    @Override
    public void init(Context context) {

    }
    /**
     * 返回DoctorAreaId
     *
     * @param doctorAreaId 请求接口返回的结果
     */
    public abstract void onNewDoctorAreaId(int doctorAreaId);

    public abstract void onDoctorAreaIdFail(String error);
}
