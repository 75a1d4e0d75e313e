/*
 * Builds the signed preprocess request for a login scenario, sending a session id, the purpose's
 * code as scenarioEnum, and clientId. Order matters in the constructor: the fields are set first,
 * then buildParams takes the timestamp and signs all six values. Later, buildBody and
 * getExtraHeaders split that signed set between the form body and the headers. The reply is
 * wrapped as GeeTestPreprocessResponse.
 */
package talriro.com.login.server.request;

import talriro.com.login.net.ApiRequest;
import talriro.com.login.facade.LoginSdk;
import talriro.com.login.server.entity.LoginPurpose;
import talriro.com.login.server.response.GeeTestPreprocessResponse;
import talriro.com.login.server.util.DateUtil;
import talriro.com.login.server.util.SignUtil;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ConfigRequest extends ApiRequest {
    private LoginPurpose purpose;
    private String sessionId;
    private Map<String, String> params = new TreeMap<String, String>();

    private String clientId;
    private String timestamp;
    private String sign;

    /**
     * purpose must not be null, because buildParams calls purpose.getCode() during construction.
     */
    public ConfigRequest(LoginPurpose purpose, String sessionId) {
        this.purpose = purpose;
        try {
            this.sessionId = sessionId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This must be set before buildParams, which signs clientId.
        this.clientId = LoginSdk.getInstance().getAppSecret();
        buildParams();
    }

    private void buildParams() {
        this.timestamp = DateUtil.formatNow();
        params.put("appkey", LoginSdk.getInstance().getAppId());
        params.put("timestamp", timestamp);
        params.put("method", "talriro.user.sdk.preprocessgeetest");
        params.put("sessionId", sessionId);
        // getCode() is read here and again in buildBody; both reads must give the same value for
        // the signature to cover what is posted.
        params.put("scenarioEnum", purpose.getCode());
        params.put("clientId", clientId);

        this.sign = SignUtil.sign(params);
    }

    @Override
    protected Object parseResponse(JSONObject data) {
        return wrapResponse(data);
    }

    @Override
    protected String getPath() {
        return "";
    }

    @Override
    protected RequestBody buildBody() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("sessionId", sessionId);
        builder.add("scenarioEnum", purpose.getCode());
        builder.add("clientId", clientId);

        return builder.build();
    }

    protected GeeTestPreprocessResponse wrapResponse(JSONObject data) {
        return new GeeTestPreprocessResponse(data);
    }

    @Override
    public Headers getExtraHeaders() {
        Headers.Builder builder = new Headers.Builder();
        builder.set("appkey", LoginSdk.getInstance().getAppId());
        builder.set("timestamp", this.timestamp);
        // This literal must equal the method signed in buildParams.
        builder.set("method", "talriro.user.sdk.preprocessgeetest");
        builder.set("sign", this.sign);
        return builder.build();
    }

    @Override
    protected String getJsonBody() {
        return new JSONObject().toString();
    }
}
