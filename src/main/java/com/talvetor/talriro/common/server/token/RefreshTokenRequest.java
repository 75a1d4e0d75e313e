/*
 * Builds the refresh-token call: it posts the stored refresh token as JSON to a fixed relative
 * path and turns the reply's item object into a RefreshInfo.
 */
package com.talvetor.talriro.common.server.token;

import com.talvetor.talriro.common.server.okhttp.SimplifyJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class RefreshTokenRequest extends SimplifyJSONRequest {

    private String refreshToken;//refreshToken

    @Override
    protected Object result(JSONObject response) throws Exception {
        return parseRefreshInfo(response);
    }

    @Override
    protected String getJsonBody() throws JSONException {
        JSONObject requestBody = new JSONObject();
        requestBody.put("refreshToken", refreshToken);
        return requestBody.toString();
    }

    @Override
    protected String url() {
        return "/user/account/refreshaccesstoken.json";
    }

    /**
     * All three keys are read with the throwing getters, so a reply that lacks item or any of its
     * fields fails with JSONException rather than giving a partial RefreshInfo.
     */
    protected RefreshInfo parseRefreshInfo(JSONObject result) throws Exception{
        JSONObject item = result.getJSONObject("item");
        RefreshInfo refreshInfoInfo = new RefreshInfo();
        refreshInfoInfo.authentication = item.getString("authentication");
        refreshInfoInfo.expiresIn = item.getLong("expiresIn");
        refreshInfoInfo.refreshToken = item.getString("refreshToken");
        return refreshInfoInfo;
    }
}
