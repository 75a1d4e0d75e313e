/*
 * Sends a JSON body supplied by the caller to a URL supplied by the caller, and hands the JSON
 * reply to an ICerConfigParser, which builds the CerConfig.
 */
package com.talvetor.talriro.common.server.upgrade;

import com.talvetor.talriro.common.server.okhttp.SimplifyJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CerConfigRequest extends SimplifyJSONRequest {

    private String url;
    private String requestBody;
    private ICerConfigParser parser;

    @Override
    protected Object result(JSONObject response) throws Exception {
        return parseConfig(response);
    }

    @Override
    protected String getJsonBody() throws JSONException {
        return requestBody;
    }

    @Override
    protected String url() {
        return url;
    }

    /**
     * The result is whatever the parser returns for the whole reply object.
     */
    protected CerConfig parseConfig(JSONObject args) throws Exception {
        return parser.parse(args);
    }
}
