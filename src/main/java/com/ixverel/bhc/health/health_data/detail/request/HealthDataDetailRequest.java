/*
 * Builds the v2 request for one health data record, and its result is parsed as a list of lists of
 * detail beans.
 */
package com.ixverel.bhc.health.health_data.detail.request;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.health.health_data.detail.bean.HealthDataDetailBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthDataDetailRequest extends BHCNewPhpJSONRequest<List<List<HealthDataDetailBean>>> {

    private String pid;

    private String id;

    private int inspectType;

    public HealthDataDetailRequest(String pid, String id, int inspectType) {
        this.pid = pid;
        this.id = id;
        this.inspectType = inspectType;
    }

    @Override
    protected String url() {
        // Types 38 and 46 go to a separate list endpoint, and body() tests the same two values, so
        // both checks must change together.
        if (inspectType == 38 || inspectType == 46) {
            return "/api/inspect/list_sec";
        }
        return "/api/inspect/inspect-detail";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject().put("pid", pid).put("inspectType", inspectType);
        // For types 38 and 46 the id is left out, so the request is keyed by pid and inspectType
        // alone.
        if(inspectType != 38 && inspectType != 46) {
            jsonObject.put("id", id);
        }
        return jsonObject.toString();
    }

    @Override
    protected String getApiVersion() {
        return "v2";
    }
}
