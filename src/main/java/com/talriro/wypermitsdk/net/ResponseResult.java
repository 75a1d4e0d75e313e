/*
 * Base for response models: the constructor fills code and message with optString, which gives an
 * empty string when a key is absent, then calls parseExtra for subclass fields.
 */
package com.talriro.wypermitsdk.net;

import org.json.JSONObject;

public abstract class ResponseResult {

    public String code;

    public String message;

    protected abstract void parseExtra(JSONObject response);

    public ResponseResult(JSONObject response) {
        code = response.optString("code");
        message = response.optString("message");
        parseExtra(response);
    }
}
