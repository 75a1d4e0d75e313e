/*
 * Builds a signed request that checks a verification code the user typed. The type decides both
 * the method name and the field names: the reset-password type sends loginId and verifyCode, and
 * any other type sends bizCodeType, mobile and inputCode. buildParams signs those fields with
 * appkey, timestamp, method and clientId. buildBody posts the non-header part and getExtraHeaders
 * sends the rest plus the sign, so together they carry exactly the signed set.
 */
package talriro.com.login.server.request;

import talriro.com.login.net.ApiRequest;
import talriro.com.login.facade.LoginSdk;
import talriro.com.login.server.response.SimpleResponse;
import talriro.com.login.server.util.DateUtil;
import talriro.com.login.server.util.SignUtil;
import talriro.com.login.type.WYVerificationCodeType;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class CheckVerificationCodeRequest2 extends ApiRequest {
    private Map<String, String> params = new TreeMap<String, String>();

    private String clientId;
    private String method;
    private String timestamp;
    private String sign;
    private String target;
    private String type;
    private String code;

    /**
     * If anything during setup throws, the stack trace is printed and timestamp and sign stay
     * null.
     */
    public CheckVerificationCodeRequest2(String type, String inputCode, String target) {
        try {
            this.target = target;
            this.type = type;
            this.code = inputCode;
            // equals is called on the enum value, so a null type does not throw here and selects
            // the validcode method.
            this.method = WYVerificationCodeType.RESET_PASSWORD.getValue().equals(type) ?
                    "talriro.user.sdk.validresetpwdvcode" : "talriro.user.sdk.validcode";
            // clientId holds LoginSdk's getAppSecret() value. It is signed here and posted in the
            // body.
            this.clientId = LoginSdk.getInstance().getAppSecret();
            buildParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buildParams() {
        this.timestamp = DateUtil.formatNow();
        params.put("appkey", LoginSdk.getInstance().getAppId());
        params.put("timestamp", timestamp);
        params.put("method", method);
        params.put("clientId", clientId);

        // This test must match the one in buildBody, or the body would carry different keys from
        // those that were signed.
        if (WYVerificationCodeType.RESET_PASSWORD.getValue().equals(type)) {
            params.put("verifyCode", code);
            params.put("loginId", target);
        } else {
            params.put("bizCodeType", type);
            params.put("mobile", this.target);
            params.put("inputCode", code);
        }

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

        // add form-encodes each value, so the server decodes the same raw values that were signed.
        builder.add("clientId", clientId);
        if (WYVerificationCodeType.RESET_PASSWORD.getValue().equals(type)) {
            builder.add("loginId", target);
            builder.add("verifyCode", code);
        } else {
            builder.add("bizCodeType", type);
            builder.add("mobile", this.target);
            builder.add("inputCode", code);
        }

        return builder.build();
    }
    protected SimpleResponse wrapResponse(JSONObject data) {
        return new SimpleResponse(data);
    }

    @Override
    public Headers getExtraHeaders() {
        Headers.Builder builder = new Headers.Builder();
        builder.set("appkey", LoginSdk.getInstance().getAppId());
        builder.set("timestamp", this.timestamp);
        // Uses the method chosen in the constructor, the same value that was signed.
        builder.set("method", this.method);
        builder.set("sign", this.sign);
        return builder.build();
    }

    @Override
    protected String getJsonBody() {
        // Always returns "{}"; the fields go in the form body and the headers.
        return new JSONObject().toString();
    }

}
