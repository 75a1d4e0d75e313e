/*
 * Builds the signed request that asks the server to send an SMS verification code to a mobile
 * number for a given action. The constructor records the inputs, turns the checkReg flag into a
 * string, and signs appkey, timestamp, method, mobile, clientId, vcodeType and
 * checkRegisterMobile. buildBody posts the last four, getExtraHeaders sends the first three plus
 * the sign, and replies are wrapped as StatusResponse.
 */
package talriro.com.login.server.request;

import talriro.com.login.net.ApiRequest;
import talriro.com.login.facade.LoginSdk;
import talriro.com.login.server.entity.AuthAction;
import talriro.com.login.server.response.StatusResponse;
import talriro.com.login.server.util.DateUtil;
import talriro.com.login.server.util.SignUtil;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SmsCodeRequest extends ApiRequest {

    private AuthAction action;
    private String mobile;
    private Map<String, String> params = new TreeMap<String, String>();
    private String checkRegisterMobile;

    private String timestamp;
    private String sign;


    /**
     * action must not be null, because buildParams calls action.getCode() during construction.
     */
    public SmsCodeRequest(AuthAction action, String mobile, boolean checkReg) {
        this.mobile = mobile;
        this.action = action;
        // As coded, checkReg true sends "0" and false sends "1".
        this.checkRegisterMobile = checkReg ? "0" : "1";
        buildParams();
    }

    private void buildParams() {
        this.timestamp = DateUtil.formatNow();
        params.put("appkey", LoginSdk.getInstance().getAppId());
        params.put("timestamp", timestamp);
        params.put("method", "talriro.user.sdk.sendvcode");
        params.put("mobile", mobile);
        // getAppSecret() is called here and again in buildBody, so its value must not change
        // between construction and sending, or the posted clientId would differ from the signed
        // one.
        params.put("clientId", LoginSdk.getInstance().getAppSecret());
        params.put("vcodeType", action.getCode());
        params.put("checkRegisterMobile", checkRegisterMobile);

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
        builder.add("mobile", this.mobile);
        builder.add("clientId", LoginSdk.getInstance().getAppSecret());
        // This must match the vcodeType that was signed; getCode() is read again here rather than
        // cached.
        builder.add("vcodeType", action.getCode());
        builder.add("checkRegisterMobile", checkRegisterMobile);

        return builder.build();
    }

    protected StatusResponse wrapResponse(JSONObject data) {
        return new StatusResponse(data);
    }

    @Override
    public Headers getExtraHeaders() {
        Headers.Builder builder = new Headers.Builder();
        builder.set("appkey", LoginSdk.getInstance().getAppId());
        builder.set("timestamp", this.timestamp);
        builder.set("method", "talriro.user.sdk.sendvcode");
        builder.set("sign", this.sign);
        return builder.build();
    }

    @Override
    protected String getJsonBody() {
        // Always returns "{}"; the fields go in the form body and the headers.
        return new JSONObject().toString();
    }
}
