/*
 * Posts a pid to fetch the resident's basic-info record as a ManageMyselfInfo, with the base
 * class's usePhpDomain option on and result parsing inherited.
 */
package com.ixverel.bhc.resident.residentManager.request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.resident.residentManager.bean.ManageMyselfInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础信息管理
 */
public class ManageMyselfInfoRequest extends BHCJSONRequest<ManageMyselfInfo> {
    private String pid;


    public ManageMyselfInfoRequest(String pid) {
        this.pid = pid;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject data = new JSONObject();
        data.put("pid", pid);


        return data.toString();
    }

    @Override
    protected String url() {
        return "/api/population/get-population-basic-info";
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }


}
