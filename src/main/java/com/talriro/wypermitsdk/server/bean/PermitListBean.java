/*
 * Builds a permission list answer from JSON.
 */
package com.talriro.wypermitsdk.server.bean;

import com.talriro.wypermitsdk.server.response.PermitListResponse;
import com.talriro.wypermitsdk.utils.PermitListParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class PermitListBean extends PermitListResponse {

    public PermitListBean(JSONObject json) {
        // optString gives "" when code is missing, so isSuccess is then false.
        code = json.optString("code");
        JSONArray list = json.optJSONArray("permList");
        // Without a "permList" array the inherited empty list stays; the array goes through its
        // text so that PermitListParser does the parsing.
        if (list != null) {
            permList = PermitListParser.parse(list.toString());
        }
    }
}
