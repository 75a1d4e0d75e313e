/*
 * Builds a server time answer from JSON; a missing field reads as "".
 */
package com.talriro.wypermitsdk.server.bean;

import com.talriro.wypermitsdk.server.response.TimestampResponse;

import org.json.JSONObject;

public class SeverTimeBean extends TimestampResponse {

    public SeverTimeBean(JSONObject json) {
        code = json.optString("code");
        timestamp = json.optString("timestamp");
    }
}
