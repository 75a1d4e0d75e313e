/*
 * Looks up one resident by pid and types the reply as a DetectionResidentBean.
 */
package com.ixverel.bhc.health.nucleic.request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.health.bean.DetectionResidentBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ResidentInfoRequest extends BHCJSONRequest<DetectionResidentBean> {

    private String pid;

    public ResidentInfoRequest(String pid) {
        this.pid = pid;
    }

    @Override
    protected String url() {
        return "/population/app/query/by-pid";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject params = new JSONObject();
        // A null pid leaves the key out, because JSONObject.put with null removes it.
        params.put("pid", pid);
        return params.toString();
    }
}
