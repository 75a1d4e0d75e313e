/*
 * Posts the range type and global id as a JSON body to the workload survey path on the PHP domain
 * and parses the response data into a ManagerSurveyBean. The caller supplies both values at
 * construction, and the request keeps them unchanged.
 */
package com.ixverel.bhc.health.workloadStatistics.managerSurvey;

import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.health.bean.ManagerSurveyBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ManagerSurveyRequest extends BHCJSONRequest<ManagerSurveyBean> {
    private String type;
    private String globalId;

    public ManagerSurveyRequest(String type, String globalId) {
        this.type = type;
        this.globalId = globalId;
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }

    @Override
    protected String url() {
        return "/api/doctor/workload/survey";
    }

    @Override
    protected String body() throws JSONException {
        // org.json drops a key whose value is null, so a null type or globalId is left out of the
        // body rather than sent as null.
        JSONObject jo = new JSONObject();
        jo.put("type", type);
        jo.put("globalId", globalId);
        return jo.toString();
    }

    @Override
    protected ManagerSurveyBean result(JSONObject json) throws Exception {
        BHCBaseResponse baseResponse = new BHCBaseResponse(json);
        if (baseResponse.isSuccess()) {
            // A TypeToken gives Gson the target type; an unsuccessful response throws with the
            // server's message instead.
            return JsonUtils.getGson().fromJson(baseResponse.getData(), new TypeToken<ManagerSurveyBean>() {
            }.getType());
        } else {
            throw new BHCServiceException(baseResponse.getMessage());
        }
    }

}
