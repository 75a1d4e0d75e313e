/*
 * Gives one resident id to the JSON request base as the body and supplies the cancel-householder
 * endpoint path, with the reply typed as a base response.
 */
package com.ixverel.bhc.resident.residentDetail;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取消指定居民的户主身份
 */
public class CancelHouseholderRequest extends BHCNewPhpJSONRequest<BHCBaseResponse> {
    private String pid;

    public CancelHouseholderRequest(String pid) {
        this.pid = pid;
    }

    @Override
    protected String url() {
        return "/api/population/cancel-householder";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // A null pid gives "{}", because org.json's put with a null value removes the key instead
        // of storing it.
        jsonObject.put("pid", pid);
        return jsonObject.toString();
    }
}
