/*
 * Describes the server timestamp call and parses its code, message and data fields, throwing a
 * JSONException if any of them is missing.
 */
package com.ixverel.bhc.base.net.time;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;

import org.json.JSONObject;

public class TimeRequest extends BHCJSONRequest<TimeInfo> {
    @Override
    protected String url() {
        return "/common/server/timestamp";
    }

    @Override
    protected TimeInfo result(JSONObject jsonObject) throws Exception {
        TimeInfo timeInfo = new TimeInfo();
        timeInfo.code = jsonObject.getString("code");
        timeInfo.message = jsonObject.getString("message");
        timeInfo.data = jsonObject.getLong("data");
        return timeInfo;
    }

    @Override
    public boolean getTokenRefreshable() {
        return false;
    }

}
