/*
 * Saves notification settings to "/setting/set_message". The three constructor values become
 * optional JSON fields next to the fixed "people" field. result() treats the reply like the
 * matching get request: it returns the raw body on success and throws BHCServiceException carrying
 * the server message on failure.
 */
package com.ixverel.bhc.my.setting.request;

import android.text.TextUtils;

import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SetNotifySettingRequest extends BHCJSONRequest<JSONObject> {

    /**
     * Read by body(); a null or empty value leaves its key out of the request.
     */
    public String showDetail;
    public String avoid;
    public String active;

    public SetNotifySettingRequest(String showDetail, String avoid, String active) {
        this.showDetail = showDetail;
        this.avoid = avoid;
        this.active = active;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject object = new JSONObject();
        try {
            object.put("people", URLEncoder.encode("3", "UTF-8"));
            // TextUtils.isEmpty is true for both null and "", so a caller can change one setting
            // alone: passing (null, "1", null) sends only "people" and "avoid".
            if (!TextUtils.isEmpty(showDetail)) {
                object.put("showDetail", URLEncoder.encode(showDetail, "UTF-8"));
            }
            if (!TextUtils.isEmpty(avoid)) {
                object.put("avoid", URLEncoder.encode(avoid, "UTF-8"));
            }
            if (!TextUtils.isEmpty(active)) {
                object.put("active", URLEncoder.encode(active, "UTF-8"));
            }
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
        return "/setting/set_message";
    }
}
