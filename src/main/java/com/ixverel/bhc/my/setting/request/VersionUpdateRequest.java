/*
 * Asks "/version/index" whether an update exists. The body carries the fixed "people" value and
 * the installed version number. On success the response data is parsed into a VersionUpdate whose
 * dataMsg is then set to the response message; a failed reply throws BHCServiceException with that
 * message instead.
 */
package com.ixverel.bhc.my.setting.request;

import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionUpdateRequest extends BHCJSONRequest<VersionUpdate> {

    @Override
    protected String body() throws JSONException {
        JSONObject object = new JSONObject();
        try {
            object.put("people", URLEncoder.encode("3", "UTF-8"));
            // The number is turned into a decimal string first, so a version number of 42 is sent
            // as "42".
            object.put("versionCode", URLEncoder.encode(String.valueOf(BHCAppUtils.getAppVersionNum()), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            ElvoNiaLog.logException(e);
        }
        return object.toString();
    }

    @Override
    protected VersionUpdate result(JSONObject body) throws Exception {
        BHCBaseResponse jsonResponse = new BHCBaseResponse(body);
        if (jsonResponse.isSuccess()) {
            VersionUpdate update = JsonUtils.parseJson2Bean(jsonResponse.getData(), VersionUpdate.class);
            // The message sits outside the data object, so it is copied in after parsing.
            update.setDataMsg(jsonResponse.getMessage());
            return update;
        } else {
            throw new BHCServiceException(jsonResponse.getMessage());
        }
    }

    @Override
    protected String url() {
        return "/version/index";
    }
}
