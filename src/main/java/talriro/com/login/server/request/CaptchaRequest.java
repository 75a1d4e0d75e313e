/*
 * Builds the request that asks the server for a captcha. The constructor takes the current time
 * and signs the app key, timestamp and method name. getExtraHeaders sends those same values plus
 * the sign, the form body stays empty, and parseResponse wraps the reply as CaptchaResponse.
 */
package talriro.com.login.server.request;

import talriro.com.login.net.ApiRequest;
import talriro.com.login.facade.LoginSdk;
import talriro.com.login.server.response.CaptchaResponse;
import talriro.com.login.server.util.DateUtil;
import talriro.com.login.server.util.SignUtil;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class CaptchaRequest extends ApiRequest {
    /**
     * A TreeMap keeps the keys in ascending order (appkey, method, timestamp) when the map is
     * passed to SignUtil.sign.
     */
    private Map<String, String> params = new TreeMap<String, String>();

    private String timestamp;
    private String sign;

    public CaptchaRequest() {
        buildParams();
    }

    private void buildParams() {
        // The timestamp is taken once, at construction, and reused in getExtraHeaders, so the
        // header value equals the signed one.
        this.timestamp = DateUtil.formatNow();
        params.put("appkey", LoginSdk.getInstance().getAppId());
        params.put("timestamp", timestamp);
        params.put("method", "talriro.user.sdk.getCaptcha");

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

        return builder.build();
    }


    protected CaptchaResponse wrapResponse(JSONObject data) {
        return new CaptchaResponse(data);
    }

    @Override
    public Headers getExtraHeaders() {
        Headers.Builder builder = new Headers.Builder();
        builder.set("appkey", LoginSdk.getInstance().getAppId());
        builder.set("timestamp", this.timestamp);
        builder.set("method", "talriro.user.sdk.getCaptcha");
        builder.set("sign", this.sign);
        return builder.build();
    }
    @Override
    protected String getJsonBody() {
        // Always returns "{}", because the parameters travel in the headers.
        return new JSONObject().toString();
    }

}
