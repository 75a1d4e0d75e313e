/*
 * Requests the deputy list of one resident. body() sends only the stored pid as JSON, and the
 * reply is parsed as a ResidentDeputyListBean.
 */
package com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean.ResidentDeputyListBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 根据被代人的居民ID去获取已有的代理人列表
 */
public class DeputyListRequest extends BHCJSONRequest<ResidentDeputyListBean> {

    private String mPid;

    public DeputyListRequest(String pid){
        mPid = pid;
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }

    @Override
    protected String url() {
        return "/api/population/get-deputy-list";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject bodyjo = new JSONObject();
        // 居民人口学id
        bodyjo.put("pid",mPid);
        // A null pid gives an empty JSON object, "{}", since put with a null value removes the
        // key.
        return bodyjo.toString();
    }
}
