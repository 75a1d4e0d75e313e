/*
 * Looks up appeal info for a pid and returns it as an AppealDateBean, using the base class's
 * parsing and its usePhpDomain option.
 */
package com.ixverel.bhc.resident.residentManager.request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.resident.residentManager.bean.AppealDateBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ResidentComplainDateRequest extends BHCJSONRequest<AppealDateBean> {

    /**
     * 用户主键id
     */
    private String pid;



    public ResidentComplainDateRequest(String pid) {
        this.pid = pid;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject body = new JSONObject();
        body.put("pid", pid);
        return body.toString();
    }

    @Override
    protected String url() {
        return "/api/population/get-appeal-info";
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }
}
