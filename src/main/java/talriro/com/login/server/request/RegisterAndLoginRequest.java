/*
 * Builds the signed request that registers a user and logs them in with one call. The constructor
 * encrypts the login id, password, verification code and app secret with a fixed RSA public key,
 * and it encrypts the login id a second time as the mobile value. buildParams signs all five
 * encrypted values with appkey, timestamp and method. buildBody writes the same five values as
 * pre-encoded form fields and logs the ones that are not secret. getExtraHeaders carries the
 * signed header values, and the reply is read into a TokenResponse.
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
import talriro.com.login.server.response.TokenResponse;
import talriro.com.login.server.util.DateUtil;
import talriro.com.login.server.util.LogUtil;
import talriro.com.login.server.util.RsaUtil;
import talriro.com.login.server.util.SignUtil;

public class RegisterAndLoginRequest extends ApiRequest {
    private static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCEo4wFJVkSsHl9RC32fVhc85WMGAAx9XkMHFV0/CEno7ppyJgFPz1/rGZsvkGxXbpb+AzNQyh5pOk9QGUfC4zvyODDZlrael0jVwB2jbzbLM3bcptKmFILIHamBknfCK/y7qOrHhIs+XReA6MEFSBVcAVF9IEZrlfTeJqZe0Y4HQIDAQAB";

    private String timestamp;
    private String loginId;
    private String password;
    private String mobile;
    private String verifyCode;
    private String clientId;
    private String sign;
    private Map<String, String> params = new TreeMap<>();
    /**
     * Tag under which buildBody logs the outgoing form fields.
     */
    private String logTag = "WYRegisterAndLoginRequest";


    public RegisterAndLoginRequest(String loginId, String password, String verifyCode) {
        try {
            this.loginId = RsaUtil.encryptRsa(loginId, RSA_PUBLIC_KEY);
            // mobile comes from the same loginId argument, so the server receives that one input
            // under two names.
            this.mobile = RsaUtil.encryptRsa(loginId, RSA_PUBLIC_KEY);
            this.password = RsaUtil.encryptRsa(password, RSA_PUBLIC_KEY);
            this.verifyCode = RsaUtil.encryptRsa(verifyCode, RSA_PUBLIC_KEY);
            this.clientId = RsaUtil.encryptRsa(LoginSdk.getInstance().getAppSecret(), RSA_PUBLIC_KEY);
            buildParams();
        } catch (Exception e) {
            // Any encryption failure prints the trace, and the fields not yet reached stay null.
            e.printStackTrace();
        }
    }

    private void buildParams() {
        this.timestamp = DateUtil.formatNow();
        params.put("appkey", LoginSdk.getInstance().getAppId());
        params.put("timestamp", timestamp);
        params.put("method", "talriro.user.sdk.registerandlogin");
        params.put("loginId", loginId);
        params.put("password", password);
        params.put("mobile", mobile);
        params.put("verifyCode", verifyCode);
        params.put("clientId", clientId);
        // SignUtil receives all eight entries in key order, because params is a TreeMap.
        sign = SignUtil.sign(params);
    }

    @Override
    protected String getPath() {
        return "";
    }

    @Override
    protected RequestBody buildBody() {
        FormBody.Builder builder = new FormBody.Builder();
        // addEncoded treats values as already percent-encoded, so a bare '+' would be read back as
        // a space; changing it to %2B keeps it. For example, "ab+c" is sent as "ab%2Bc".
        builder.addEncoded("loginId", loginId.replaceAll("\\+", "%2B"));
        builder.addEncoded("password", password.replaceAll("\\+", "%2B"));
        builder.addEncoded("mobile", mobile.replaceAll("\\+", "%2B"));
        builder.addEncoded("verifyCode", verifyCode.replaceAll("\\+", "%2B"));
        builder.addEncoded("clientId", this.clientId.replaceAll("\\+", "%2B"));

        // Password and verification code are masked; the other values are logged only in encrypted
        // form.
        LogUtil.info(logTag, "loginId  rq:" + loginId);
        LogUtil.info(logTag, "password  rq: ***");
        LogUtil.info(logTag, "mobile  rq:" + mobile);
        LogUtil.info(logTag, "verifyCode  rq: ***");
        LogUtil.info(logTag, "clientId  rq:" + clientId);

        return builder.build();
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return createResponse(jsonObject);
    }

    protected TokenResponse createResponse(JSONObject jsonObject) {
        // A successful reply is expected to carry token data, which TokenResponse reads from the
        // JSON.
        return new TokenResponse(jsonObject);
    }

    @Override
    protected String getJsonBody() {
        return (new JSONObject()).toString();
    }

    @Override
    public Headers getExtraHeaders() {
        Headers.Builder builder = new Headers.Builder();
        builder.set("appkey", LoginSdk.getInstance().getAppId());
        builder.set("timestamp", timestamp);
        builder.set("method", "talriro.user.sdk.registerandlogin");
        builder.set("sign", sign);
        return builder.build();
    }
}
