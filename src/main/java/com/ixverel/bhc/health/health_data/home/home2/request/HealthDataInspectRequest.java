/*
 * Describes the paged inspection list call. The constructor stores the person id, type and page
 * number, and body() turns them into the JSON sent to the list endpoint under API version v2.
 */
package com.ixverel.bhc.health.health_data.home.home2.request;

import com.ixverel.bhc.base.bean.CommonPageDataBean2;
import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.health.health_data.home.home2.bean.HealthDataInspectBean;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthDataInspectRequest extends BHCNewPhpJSONRequest<CommonPageDataBean2<HealthDataInspectBean>> {

    private String pid;
    private int inspectType;
    private int pageNumber;

    public HealthDataInspectRequest(String pid, int inspectType, int pageNumber) {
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
        return "/api/inspect/list";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject json = new JSONObject();
        // For example, pid "p1", type 8 and page 2 give a JSON object with pid "p1", inspectType 8
        // and pageNumber 2. A null pid leaves the pid key out.
        json.put("pid", pid);
        json.put("inspectType", inspectType);
        json.put("pageNumber", pageNumber);

        return json.toString();
    }
}
