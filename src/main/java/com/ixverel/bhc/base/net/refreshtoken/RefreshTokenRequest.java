/*
 * Describes the token refresh call: its endpoint path and a JSON body carrying the refresh token,
 * typed to yield a RefreshTokenResult.
 */
package com.ixverel.bhc.base.net.refreshtoken;

import android.text.TextUtils;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class RefreshTokenRequest extends BHCJSONRequest<RefreshTokenResult> {

    private String refreshToken;

    public RefreshTokenRequest(String refreshToken) {
        super();
        this.refreshToken = refreshToken;
    }

    @Override
    protected String url() {
        return "/doctor/refresh/token";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // A null or empty token is left out, so the body is then just {}.
        if (!TextUtils.isEmpty(refreshToken)) {
            jsonObject.put("refreshToken", refreshToken);
        }
        return jsonObject.toString();
    }
}
