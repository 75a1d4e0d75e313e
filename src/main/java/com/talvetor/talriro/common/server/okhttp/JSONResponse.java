/*
 * Keeps nothing: the constructor accepts a JSON object and stores no state.
 */
package com.talvetor.talriro.common.server.okhttp;

import org.json.JSONObject;

public class JSONResponse {

    public JSONResponse(JSONObject json) {
    }

}
