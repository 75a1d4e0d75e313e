/*
 * Fetches the notification settings from "/setting/get_message". body() sends a JSON object whose
 * only field is "people", holding the URL-encoded value "3". result() checks the reply through
 * BHCBaseResponse, returns the whole reply body unchanged on success, and otherwise throws
 * BHCServiceException with the server's message.
 */
package com.ixverel.bhc.my.setting.request;

import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class GetNotifySettingRequest extends BHCJSONRequest<JSONObject> {

    @Override
    protected String body() throws JSONException {
        JSONObject object = new JSONObject();
        try {
            // URLEncoder leaves "3" unchanged, and UTF-8 is a standard Java charset, so the catch
            // only logs and the body is still returned.
            object.put("people", URLEncoder.encode("3", "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            ElvoNiaLog.logException(e);
        }
        return object.toString();
    }

    @Override
    protected JSONObject result(JSONObject body) throws Exception {
        BHCBaseResponse jsonResponse = new BHCBaseResponse(body);
        if (jsonResponse.isSuccess()) {
            return body;
        } else {
            throw new BHCServiceException(jsonResponse.getMessage());
        }
    }

    @Override
    protected String url() {
        return "/setting/get_message";
    }
}
