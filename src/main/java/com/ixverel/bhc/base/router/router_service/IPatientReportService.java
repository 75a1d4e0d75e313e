package com.ixverel.bhc.base.router.router_service;

import com.ixverel.bhc.base.router.IRouterService;

import org.json.JSONObject;

/**
 * 功能：患者报到--通知栏
 */
public interface IPatientReportService extends IRouterService {
    /**
     * 显示通知栏
     * */
    void showNotification(JSONObject jsonObject);
}
