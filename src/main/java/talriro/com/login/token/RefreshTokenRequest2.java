/*
 * Requests a new token pair by posting the stored refresh token as a JSON body to the refresh
 * path, and parses the reply's item object into a TokenInfo.
 */
package talriro.com.login.token;

import talriro.com.login.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * token刷新
 */

public class RefreshTokenRequest2 extends ApiRequest<TokenInfo> {

    private String refreshToken;

    public RefreshTokenRequest2(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    protected TokenInfo parseResponse(JSONObject json) throws JSONException {
        return parseTokenInfo(json);
    }

    @Override
    protected String getPath() {
        return "/user/account/refreshaccesstoken.json";
    }

    protected TokenInfo parseTokenInfo(JSONObject json) throws JSONException {
        // getJSONObject, getString and getLong throw JSONException if item or any of its three
        // fields is missing, so a partial reply yields no TokenInfo.
        JSONObject item = json.getJSONObject("item");
        TokenInfo info = new TokenInfo();
        info.authentication = item.getString("authentication");
        info.expiresIn = item.getLong("expiresIn");
        info.refreshToken = item.getString("refreshToken");
        return info;
    }

    @Override
    protected String getJsonBody() throws JSONException {
        // The body is a single-field object such as {"refreshToken":"abc"}; org.json's put drops a
        // null value, which leaves {}.
        JSONObject json = new JSONObject()
                .put("refreshToken", refreshToken);
        return json.toString();
    }
}
