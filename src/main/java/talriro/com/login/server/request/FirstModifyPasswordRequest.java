/*
 * Builds the signed request that sets a new password for an access token. The constructor encrypts
 * the token, the new password and the app secret with a fixed RSA public key. buildParams then
 * stamps the current time and signs those values together with appkey and method. buildBody sends
 * the three encrypted values as form fields, and getExtraHeaders sends appkey, method, timestamp
 * and sign, so each signed value reaches the server one way or the other. Both read fields the
 * constructor sets, and the reply is read into a ResultResponse.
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
import talriro.com.login.server.response.ResultResponse;
import talriro.com.login.server.util.DateUtil;
import talriro.com.login.server.util.RsaUtil;
import talriro.com.login.server.util.SignUtil;

public class FirstModifyPasswordRequest extends ApiRequest {
    private static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCEo4wFJVkSsHl9RC32fVhc85WMGAAx9XkMHFV0/CEno7ppyJgFPz1/rGZsvkGxXbpb+AzNQyh5pOk9QGUfC4zvyODDZlrael0jVwB2jbzbLM3bcptKmFILIHamBknfCK/y7qOrHhIs+XReA6MEFSBVcAVF9IEZrlfTeJqZe0Y4HQIDAQAB";

    private String timestamp;
    private String accessToken;
    private String newPassword;
    private String clientId;
    private String sign;
    /**
     * A TreeMap keeps its keys in ascending order, so the values handed to SignUtil come in one
     * fixed order whatever order they were put in.
     */
    private Map<String, String> params = new TreeMap<>();

    public FirstModifyPasswordRequest(String accessToken, String newPassword) {
        try {
            // Only the access token goes through the chunked variant; the password and the app
            // secret use plain encryptRsa.
            this.accessToken = RsaUtil.encryptRsaChunked(accessToken, RSA_PUBLIC_KEY);
            this.newPassword = RsaUtil.encryptRsa(newPassword, RSA_PUBLIC_KEY);
            this.clientId = RsaUtil.encryptRsa(LoginSdk.getInstance().getAppSecret(), RSA_PUBLIC_KEY);
            buildParams();
        } catch (Exception e) {
            // On any exception the trace is printed and the object is still built, with every
            // field not yet set and sign left null.
            e.printStackTrace();
        }
    }

    private void buildParams() {
        this.timestamp = DateUtil.formatNow();
        params.put("appkey", LoginSdk.getInstance().getAppId());
        params.put("timestamp", timestamp);
        params.put("method", "talriro.user.sdk.firstmodifypassword");
        params.put("accessToken", accessToken);
        params.put("newPwd", newPassword);
        params.put("clientId", clientId);
        // The signature also covers appkey, timestamp and method, which are not form fields;
        // getExtraHeaders sends them.
        sign = SignUtil.sign(params);
    }

    @Override
    protected String getPath() {
        return "";
    }

    @Override
    protected RequestBody buildBody() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("accessToken", this.accessToken);
        builder.add("newPwd", this.newPassword);
        builder.add("clientId", this.clientId);
        return builder.build();
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return createResponse(jsonObject);
    }

    protected ResultResponse createResponse(JSONObject jsonObject) {
        return new ResultResponse(jsonObject);
    }

    @Override
    protected String getJsonBody() {
        return (new JSONObject()).toString();
    }

    @Override
    public Headers getExtraHeaders() {
        Headers.Builder builder = new Headers.Builder();
        builder.set("appkey", LoginSdk.getInstance().getAppId());
        builder.set("method", "talriro.user.sdk.firstmodifypassword");
        // This is the timestamp stored in buildParams, the same value that was signed; reading the
        // clock again here would make the header disagree with the signature.
        builder.set("timestamp", timestamp);
        builder.set("sign", sign);
        return builder.build();
    }
}
