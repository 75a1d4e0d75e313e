/*
 * Calls the same get-list path for a single PerformanceListBeanContainer, using API version v2 and
 * the GET method on the PHP domain. Unlike the other requests here, it leaves the Elvonia protocol
 * flag to the base class.
 */
package com.ixverel.bhc.health.familyPerformance;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceListRequest extends BHCJSONRequest<PerformanceListBeanContainer> {

    private String pid;

    PerformanceListRequest(String pid) {
        this.pid = pid;
    }
    @Override
    protected String url() {
        // There is no query string here, so pid reaches the server only through the JSON body.
        return "/api/family-doctor/performance-record/get-list";
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }

    @Override
    protected String getApiVersion() {
        return "v2";
    }

    @Override
    protected String defaultMethod() {
        return "GET";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("pid",pid);
        return object.toString();
    }
}
