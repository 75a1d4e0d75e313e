/*
 * Fetches one service record as a PerformanceBean with a v1 GET on the PHP domain, outside the
 * Elvonia protocol.
 */
package com.ixverel.bhc.health.familyPerformance;

import com.ixverel.bhc.base.net.feature.BHCJSONGetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceGetRequest extends BHCJSONGetRequest<PerformanceBean> {

    private String id;

    PerformanceGetRequest(String id) {
        this.id = id;
    }
    @Override
    protected String url() {
        // The id goes into the query string as is, so a null id becomes "id=null".
        return "/api/family-doctor/performance-record/get?id=" + id;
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
        // The same id also goes into a JSON body; org.json drops a key whose value is null, which
        // gives "{}".
        object.put("id", id);
        return object.toString();
    }
}
