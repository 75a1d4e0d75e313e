/*
 * Posts the authorization scope type and ID as JSON to the follow-up workload endpoint and turns a
 * successful reply's data into a HealthFollowUpBean. body() serializes the constructor values, and
 * result() checks the success flag before handing the data to Gson.
 */
package com.ixverel.bhc.health.workloadStatistics.healthFollowUp;

import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.health.bean.HealthFollowUpBean;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthFollowUpRequest extends BHCJSONRequest<HealthFollowUpBean> {

    private String type;
    private String globalId;

    public HealthFollowUpRequest(String type, String globalId) {
        this.type = type;//授权范围类型
        this.globalId = globalId;//授权范围ID
    }

    @Override
    protected String url() {
        return  "/api/doctor/workload/visit";
    }

    @Override
    protected boolean usePhpDomain() {
        // Returning true turns on the base request's PHP-domain option for this path.
        return true;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject json = new JSONObject();

        // org.json removes a key whose value is null, so a null argument is left out of the body
        // instead of being sent.
        json.put("type", type);
        json.put("globalId", globalId);

        return json.toString();
    }

    @Override
    protected HealthFollowUpBean result(JSONObject jsonObject) throws Exception {

        BHCBaseResponse baseResponse = new BHCBaseResponse(jsonObject);
        //判断接口是否访问成功
        if (!baseResponse.isSuccess()) {
            // A failed reply is raised as an exception with the server message, so no bean is
            // parsed.
            throw new BHCServiceException(baseResponse.getMessage());
        }

        // 转换对象返回对象
        return JsonUtils.getGson().fromJson(baseResponse.getData(), new TypeToken<HealthFollowUpBean>() {
        }.getType());
    }
}
