/*
 * Builds an upload answer from JSON; a missing code reads as "" and fails isSuccess.
 */
package com.talriro.wypermitsdk.server.bean;

import com.talriro.wypermitsdk.server.response.UploadResponse;

import org.json.JSONObject;

public class PrivacyUploadBean extends UploadResponse {

    public PrivacyUploadBean(JSONObject json) {
        code = json.optString("code");
    }
}
