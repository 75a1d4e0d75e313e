/*
 * Parses a token reply. Code and message come from the top level. Only when code is "0" and data
 * is non-empty is data parsed as a nested JSON string into the token fields, which toAccountBean
 * then copies into a new LoginSession. A failed nested parse throws before any field is set, so
 * all token fields stay at their defaults: null strings, 0 and false.
 */
package talriro.com.login.server.response;

import android.text.TextUtils;

import talriro.com.login.net.JsonResponseHolder;
import talriro.com.login.open.bean.LoginSession;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenResponse extends JsonResponseHolder {
    public String code;
    public String message;
    public String accessToken;
    /**
     * Read with optLong, so a missing or non-numeric value yields 0.
     */
    public long expiresIn;
    public String refreshToken;
    public String openId;
    public String tokenType;
    public String userId;
    public String secretKey;
    public boolean pwdNeedChanged;


    public TokenResponse(JSONObject obj) {
        super(obj);
        parse(obj);
    }

    private void parse(JSONObject obj) {
        this.code = obj.optString("code");
        this.message = obj.optString("message");
        if ("0".equals(code)) {
            String data = obj.optString("data");
            // TextUtils.isEmpty treats null and "" alike; optString returns "" for a missing data
            // key, so such a reply skips the nested parse.
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject dataJson = new JSONObject(data);
                    accessToken = dataJson.optString("accessToken");
                    expiresIn = dataJson.optLong("expiresIn");
                    refreshToken = dataJson.optString("refreshToken");
                    openId = dataJson.optString("openId");
                    tokenType = dataJson.optString("tokenType");
                    userId = dataJson.optString("userId");
                    secretKey = dataJson.optString("secretKey");
                    pwdNeedChanged = dataJson.optBoolean("pwdNeedChanged",false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean isSuccess() {
        return "0".equals(code);
    }

    /**
     * Builds a fresh LoginSession on each call from the parsed fields. On a failed reply those
     * fields are still at their defaults and are copied as such.
     */
    public LoginSession toAccountBean() {
        LoginSession accountBean = new LoginSession();
        accountBean.setSessionId(tokenType);
        accountBean.setUserId(refreshToken);
        accountBean.setRefreshToken(openId);
        accountBean.setExpireTime(expiresIn);
        accountBean.setAccessToken(accessToken);
        accountBean.setPhoneNumber(userId);
        accountBean.setLoggedIn(pwdNeedChanged);
        return accountBean;
    }
}
