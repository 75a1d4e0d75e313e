/*
 * Describes one page fetch of health data history. BHCNewPhpJSONRequest is given the v2 API
 * version, the index-history path and a JSON body, and the response is typed as a
 * CommonPageDataBean2 page of HealthDataHistoryBean groups. HealthDataHistoryViewModel creates one
 * of these per load and schedules it.
 */
package com.ixverel.bhc.health.health_data.history.request;

import com.ixverel.bhc.base.bean.CommonPageDataBean2;
import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.health.bean.HealthDataHistoryBean;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthDataHistoryRequest extends BHCNewPhpJSONRequest<CommonPageDataBean2<HealthDataHistoryBean>> {

    private String pid;
    private int inspectType;
    private int pageNumber;

    public HealthDataHistoryRequest(String pid, int inspectType, int pageNumber) {
        this.pid = pid;
        this.inspectType = inspectType;
        this.pageNumber = pageNumber;
    }

    @Override
    protected String getApiVersion() {
        return "v2";
    }

    @Override
    protected String url() {
        return "/api/inspect/index-history";
    }

    /**
     * For pid "p1", inspectType 8 and pageNumber 2 this yields
     * {"pid":"p1","inspectType":8,"pageNumber":2}. With org.json, putting a null pid removes the
     * key instead of sending a null value.
     */
    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pid", pid);
        jsonObject.put("inspectType", inspectType);
        jsonObject.put("pageNumber", pageNumber);
        return jsonObject.toString();
    }

}
