/*
 * Builds the privacy dialog answer from a JSON object field by field.
 */
package com.talriro.wypermitsdk.server.bean;

import com.talriro.wypermitsdk.permit.bean.PrivacyItem;
import com.talriro.wypermitsdk.server.response.IndexResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class WYPermitServiceBean extends IndexResponse {

    public WYPermitServiceBean(JSONObject json) {
        code = json.optString("code");
        message = json.optString("message");
        title = json.optString("title");
        intro = json.optString("intro");
        // A missing timestamp or mode reads as 0, so the mode 2 case does not apply.
        timestamp = json.optLong("timestamp");
        mode = json.optInt("mode");
        url = json.optString("url");
        // protocols is never null: an absent or non-array "protocols" leaves it empty.
        protocols = new ArrayList<>();
        JSONArray items = json.optJSONArray("protocols");
        for (int i = 0; items != null && i < items.length(); i++) {
            // optJSONObject gives null for an element that is not an object, and that null is what
            // parseByJsonObj receives.
            protocols.add(PrivacyItem.parseByJsonObj(items.optJSONObject(i)));
        }
    }
}
