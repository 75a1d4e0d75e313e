/*
 * Fetches a patient's service records as a list with a v1 GET on the PHP domain, outside the
 * Elvonia protocol. Both the list screen and the view model use it.
 */
package com.ixverel.bhc.health.familyPerformance;

import com.ixverel.bhc.base.net.feature.BHCJSONGetRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceListGetRequest extends BHCJSONGetRequest<List<PerformanceListBeanContainer>> {

    private String pid;

    PerformanceListGetRequest(String pid) {
        this.pid = pid;
    }

    @Override
    protected String url() {
        // The pid is appended unencoded, so null yields "pid=null". It is repeated in the JSON
        // body, where a null pid leaves "{}".
        return "/api/family-doctor/performance-record/get-list?pid=" + pid;
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }

    @Override
    protected boolean isElvoniaProtocol() {
        return false;
    }

    @Override
    protected String defaultMethod() {
        return "GET";
    }

    @Override
    protected String getApiVersion() {
        return "v1";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("pid", pid);
        return object.toString();
    }
}
