/*
 * Builds the signed request that ends an account session using an access token and a verification
 * code. The constructor keeps all three values, token, code and app secret, in plain text.
 * buildParams stamps the time and signs them together with appkey and method. buildBody sends the
 * token, secret and code as form fields, and getExtraHeaders sends appkey, timestamp, method and
 * sign. The reply is read into a ValidateResponse rather than the CodeResponse the plain logout
 * request uses.
 */
package talriro.com.login.server.request;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.RequestBody;

import org.json.JSONObject;

import talriro.com.login.facade.LoginSdk;
import talriro.com.login.net.ApiRequest;
import talriro.com.login.server.response.ValidateResponse;
import talriro.com.login.server.util.DateUtil;
import talriro.com.login.server.util.SignUtil;

/**
 * 注销
 */
public class RealLogoutRequest extends ApiRequest {
    private String timestamp;
    private String sign;
    private String accessToken;
    private String clientId;
    private String verifyCode;
    private Map<String, String> params = new TreeMap<>();


    public RealLogoutRequest(String accessToken, String verifyCode) {
        try {
            this.accessToken = accessToken;
            this.verifyCode = verifyCode;
            this.clientId = LoginSdk.getInstance().getAppSecret();
            buildParams();
        } catch (Exception e) {
            // On failure the trace is printed and construction completes, leaving sign null.
            e.printStackTrace();
        }
    }


    private void buildParams() {
        this.timestamp = DateUtil.formatNow();
        params.put("appkey", LoginSdk.getInstance().getAppId());
        params.put("timestamp", timestamp);
        params.put("method", "talriro.user.sdk.reallogout");
        params.put("clientId", clientId);
        params.put("accessToken", accessToken);
        // The code is part of the signature, so the value sent in buildBody must be the same
        // string given here.
        params.put("verifyCode", verifyCode);
        sign = SignUtil.sign(params);
    }

    @Override
    protected String getPath() {
        return "";
    }

    @Override
    protected RequestBody buildBody() {
        FormBody.Builder builder = new FormBody.Builder();
        // add form-encodes each value, so the server decodes the same token and code.
        builder.add("accessToken", this.accessToken);
        builder.add("clientId", this.clientId);
        builder.add("verifyCode", verifyCode);
        return builder.build();
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return createResponse(jsonObject);
    }

    protected ValidateResponse createResponse(JSONObject jsonObject) {
        // Subclasses can override this to read the reply into a different response type;
        // parseResponse only delegates here.
        return new ValidateResponse(jsonObject);
    }

    @Override
    protected String getJsonBody() {
        return (new JSONObject()).toString();
    }

    @Override
    public Headers getExtraHeaders() {
        Headers.Builder builder = new Headers.Builder();
        builder.set("appkey", LoginSdk.getInstance().getAppId());
        // Same stored timestamp that was signed in buildParams.
        builder.set("timestamp", timestamp);
        builder.set("method", "talriro.user.sdk.reallogout");
        builder.set("sign", sign);
        return builder.build();
    }
}
