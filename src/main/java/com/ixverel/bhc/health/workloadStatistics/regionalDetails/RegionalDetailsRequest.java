/*
 * Builds the request for one page of regional workload rows. body() sends a type, a global id, a
 * name filter and a page number, and url() gives the endpoint path. result() turns a successful
 * response's data into a RegionalDetailsBean; otherwise it throws a service exception carrying the
 * server message. The view model creates one request per call and schedules it.
 */
package com.ixverel.bhc.health.workloadStatistics.regionalDetails;

import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.health.bean.RegionalDetailsBean;

import org.json.JSONException;
import org.json.JSONObject;

public class RegionalDetailsRequest extends BHCJSONRequest<RegionalDetailsBean> {
    private String type;
    private String globalId;
    private String name;
    private String pageNumber;

    public RegionalDetailsRequest(String type, String globalId, String name, String pageNumber) {
        this.type = type;
        this.globalId = globalId;
        this.name = name;
        this.pageNumber = pageNumber;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", type);
        jsonObject.put("globalId", globalId);
        jsonObject.put("name", name);
        // The page size is fixed at 20 whatever the caller wants, and it goes out as a string like
        // the other values, so page two is sent as "2".
        jsonObject.put("pageSize", "20");
        jsonObject.put("pageNumber", pageNumber);
        return jsonObject.toString();
    }

    @Override
    protected String url() {
        return "/api/doctor/workload/jurisdictions";
    }

    @Override
    protected RegionalDetailsBean result(JSONObject resultJsonObject) throws Exception {
        BHCBaseResponse response = new BHCBaseResponse(resultJsonObject);
        if (response.isSuccess()) {
            // The anonymous TypeToken subclass hands Gson the bean type, so the data must be JSON
            // shaped like RegionalDetailsBean.
            return JsonUtils.getGson().fromJson(response.getData(), new TypeToken<RegionalDetailsBean>() {
            }.getType());
        } else {
            throw new BHCServiceException(response.getMessage());
        }
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }
}
