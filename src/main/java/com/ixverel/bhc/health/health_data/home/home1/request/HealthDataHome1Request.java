/*
 * Requests the body-indicator page for one person and inspect type from the v2 inspect index
 * endpoint and parses the reply into a HealthDataHome1Bean. The constructor captures both values,
 * and body() serialises them.
 */
package com.ixverel.bhc.health.health_data.home.home1.request;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.health.health_data.home.home1.bean.HealthDataHome1Bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 健康数据-首页-人体指标  页面请求
 */
public class HealthDataHome1Request extends BHCNewPhpJSONRequest<HealthDataHome1Bean> {
    private String pid;
    private int inspectType;

    public HealthDataHome1Request(String pid, int inspectType) {
        this.pid = pid;
        this.inspectType = inspectType;
    }

    @Override
    protected String url() {
        return "/api/inspect/index";
    }

    @Override
    protected String getApiVersion() {
        return "v2";
    }

    @Override
    protected String body() throws JSONException {
        // The keys are "pid" and "inspectType"; org.json drops a key whose value is null, so a
        // null pid is left out.
        return new JSONObject()
                .put("pid", pid)
                .put("inspectType", inspectType)
                .toString();
    }
}
