/*
 * Sends a new service record to the create endpoint as a POST with API version v1 on the PHP
 * domain, outside the Elvonia protocol, and maps the reply to MsgBean.
 */
package com.ixverel.bhc.health.familyPerformance;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceCreateRequest extends BHCJSONRequest<MsgBean> {

    private String jsonString;

    PerformanceCreateRequest(String string) {
        jsonString = string;
    }
    @Override
    protected String url() {
        return "/api/family-doctor/performance-record/create";
    }

    @Override
    protected String body() throws JSONException {
        // Parsing and re-serializing the caller's string means malformed JSON fails here with
        // JSONException instead of being sent.
        JSONObject jsonObject = new JSONObject(jsonString);
        return jsonObject.toString();
    }

    @Override
    protected boolean isElvoniaProtocol() {
        return false;
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }

    @Override
    protected String getApiVersion() {
        return "v1";
    }

    @Override
    protected String defaultMethod() {
        return "POST";
    }
}
