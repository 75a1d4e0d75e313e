/*
 * Builds the signed logout request for an access token. Unlike the encrypting requests beside it,
 * the constructor keeps the token and the app secret as plain text. buildParams then stamps the
 * time and signs both together with appkey and method. The token and secret go out as form fields
 * and the rest as headers, all read from fields the constructor set, and the reply is read into a
 * CodeResponse.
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
import talriro.com.login.server.response.CodeResponse;
import talriro.com.login.server.util.DateUtil;
import talriro.com.login.server.util.SignUtil;

/**
 * 注销
 */
public class LogoutRequest2 extends ApiRequest {
    private String timestamp;
    private String sign;
    private String accessToken;
    private String clientId;
    /**
     * Used only to compute sign; it is filled once in buildParams and is not sent itself.
     */
    private Map<String, String> params = new TreeMap<>();


    public LogoutRequest2(String accessToken) {
        try {
            this.accessToken = accessToken;
            this.clientId = LoginSdk.getInstance().getAppSecret();
            buildParams();
        } catch (Exception e) {
            // If getting the app secret or signing throws, the trace is printed and the object is
            // still built with a null sign.
            e.printStackTrace();
        }
    }


    private void buildParams() {
        this.timestamp = DateUtil.formatNow();
        params.put("appkey", LoginSdk.getInstance().getAppId());
        params.put("timestamp", timestamp);
        params.put("method", "talriro.user.sdk.logout");
        params.put("clientId", clientId);
        params.put("accessToken", accessToken);
        sign = SignUtil.sign(params);
    }

    @Override
    protected String getPath() {
        // Every request here returns an empty path; they differ only by the method value in params
        // and headers.
        return "";
    }

    @Override
    protected RequestBody buildBody() {
        FormBody.Builder builder = new FormBody.Builder();
        // add form-encodes each value, so a '+' is not read as a space.
        builder.add("accessToken", this.accessToken);
        builder.add("clientId", this.clientId);
        return builder.build();
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return createResponse(jsonObject);
    }

    protected CodeResponse createResponse(JSONObject jsonObject) {
        return new CodeResponse(jsonObject);
    }

    @Override
    protected String getJsonBody() {
        return (new JSONObject()).toString();
    }

    @Override
    public Headers getExtraHeaders() {
        Headers.Builder builder = new Headers.Builder();
        builder.set("appkey", LoginSdk.getInstance().getAppId());
        // Reuses the timestamp that went into the signature rather than taking a new one.
        builder.set("timestamp", timestamp);
        builder.set("method", "talriro.user.sdk.logout");
        builder.set("sign", sign);
        return builder.build();
    }
}
