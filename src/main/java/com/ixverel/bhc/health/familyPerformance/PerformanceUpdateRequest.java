/*
 * Sends changes to an existing service record as a v1 POST to the update endpoint on the PHP
 * domain, outside the Elvonia protocol, with the reply mapped to MsgBean.
 */
package com.ixverel.bhc.health.familyPerformance;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceUpdateRequest extends BHCJSONRequest<MsgBean> {

    private String jsonString;
    PerformanceUpdateRequest(String string) {
        jsonString = string;
    }
    @Override
    protected String url() {
        return "/api/family-doctor/performance-record/update";
    }

    @Override
    protected String body() throws JSONException {
        // The caller's string is parsed before sending, so invalid JSON fails here with
        // JSONException instead of reaching the server.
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
