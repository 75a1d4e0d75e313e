/*
 * Posts the range type and global id as a JSON body to the workload "other" path and turns the
 * reply into an OtherWorkBean. A reply whose status is not success becomes a BHCServiceException
 * that carries the server message, so the listener gets a failure instead of a parsed bean.
 */
package com.ixverel.bhc.health.workloadStatistics.otherwork;

import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.health.bean.OtherWorkBean;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherWorkRequest extends BHCJSONRequest<OtherWorkBean> {
    private String type;
    private String globalId;

    public OtherWorkRequest(String type, String globalId) {
        this.type = type;
        this.globalId = globalId;
    }

    @Override
    protected boolean usePhpDomain(){
        return true;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject bodyJson = new JSONObject();
        bodyJson.put("type", type);
        bodyJson.put("globalId", globalId);
        return bodyJson.toString();
    }

    @Override
    protected OtherWorkBean result(JSONObject jsonObject) throws Exception {
        // Wraps the raw JSON to read its success flag, message and data section.
        BHCBaseResponse responseInfo = new BHCBaseResponse(jsonObject);
        if (!responseInfo.isSuccess()) {
            throw new BHCServiceException(responseInfo.getMessage());
        }
        // Only the data section is parsed, with the shared Gson instance and a type token for
        // OtherWorkBean.
        return JsonUtils.getGson().fromJson(responseInfo.getData(),
                new TypeToken<OtherWorkBean>() {
                }.getType());
    }

    @Override
    protected String url() {
        return "/api/doctor/workload/other";
    }
}
