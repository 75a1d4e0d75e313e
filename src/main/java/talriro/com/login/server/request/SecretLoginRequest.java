/*
 * Builds the signed login request that uses a stored secret key, with an optional extra check. The
 * constructor encrypts the session id, which is used as both loginId and sessionId, along with the
 * stored secret key, the device id, the app secret and a phone number. The three check values are
 * encrypted only when the flag is YES. buildParams and buildBody apply the same conditions, so the
 * values that are signed match the form fields that are sent. getExtraHeaders sends appkey,
 * timestamp, method and sign, and the reply is read into a TokenResponse.
 */
package talriro.com.login.server.request;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.RequestBody;

import org.json.JSONObject;

import talriro.com.login.facade.LoginSdk;
import talriro.com.login.facade.UserSession;
import talriro.com.login.net.ApiRequest;
import talriro.com.login.server.entity.BinaryChoice;
import talriro.com.login.server.response.TokenResponse;
import talriro.com.login.server.util.DateUtil;
import talriro.com.login.server.util.RsaUtil;
import talriro.com.login.server.util.SignUtil;
import talriro.com.login.util.DeviceInfo;

public class SecretLoginRequest extends ApiRequest {
    private static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCEo4wFJVkSsHl9RC32fVhc85WMGAAx9XkMHFV0/CEno7ppyJgFPz1/rGZsvkGxXbpb+AzNQyh5pOk9QGUfC4zvyODDZlrael0jVwB2jbzbLM3bcptKmFILIHamBknfCK/y7qOrHhIs+XReA6MEFSBVcAVF9IEZrlfTeJqZe0Y4HQIDAQAB";

    private String timestamp;
    private String loginId;
    /**
     * YES means the request carries challenge, validate and secCode; any other value leaves all
     * three null and unsent.
     */
    private BinaryChoice geetestFlag;
    private String challenge;
    private String validate;
    private String secCode;
    private String secretKey;
    private String deviceId;
    private String clientId;
    private String checkRegisterMobile;
    private String sessionId;
    private String sign;
    private Map<String, String> params = new TreeMap<>();

    public SecretLoginRequest(String sessionId, BinaryChoice geetestFlag, String challenge, String validate, String secCode, String textPhoneNum) {
        try {
            // The sessionId argument becomes loginId here and sessionId below; textPhoneNum
            // becomes checkRegisterMobile.
            this.loginId = RsaUtil.encryptRsa(sessionId, RSA_PUBLIC_KEY);
            this.secretKey = RsaUtil.encryptRsa(UserSession.getInstance().getSecretKey(), RSA_PUBLIC_KEY);
            this.deviceId = RsaUtil.encryptRsa(DeviceInfo.getDeviceId(), RSA_PUBLIC_KEY);
            this.clientId = RsaUtil.encryptRsa(LoginSdk.getInstance().getAppSecret(), RSA_PUBLIC_KEY);
            this.checkRegisterMobile = RsaUtil.encryptRsa(textPhoneNum, RSA_PUBLIC_KEY);
            this.sessionId = RsaUtil.encryptRsa(sessionId, RSA_PUBLIC_KEY);
            this.geetestFlag = geetestFlag;
            // The check values are encrypted only for YES, so for any other flag they stay null.
            if (geetestFlag == BinaryChoice.YES) {
                this.challenge = RsaUtil.encryptRsa(challenge, RSA_PUBLIC_KEY);
                this.validate = RsaUtil.encryptRsa(validate, RSA_PUBLIC_KEY);
                this.secCode = RsaUtil.encryptRsa(secCode, RSA_PUBLIC_KEY);
            }
            buildParams();
        } catch (Exception e) {
            // After a failure the trace is printed; fields not yet reached stay null, and sign
            // stays null too.
            e.printStackTrace();
        }
    }

    private void buildParams() {
        this.timestamp = DateUtil.formatNow();
        params.put("appkey", LoginSdk.getInstance().getAppId());
        params.put("timestamp", timestamp);
        params.put("method", "talriro.user.sdk.secretloginandgeetest");
        // Same flag test as in the constructor, so the signature covers the check values only when
        // they exist.
        if (this.geetestFlag == BinaryChoice.YES) {
            params.put("seccode", secCode);//极验证二次验证
            params.put("validate", validate);//极验证二次验证
            params.put("challenge", challenge);//极验证二次验证
        }
        params.put("loginId", loginId);
        params.put("secretKey", secretKey);
        params.put("deviceId", deviceId);
        // The three optional keys are put only when set, so a field left null by a failed
        // encryption is kept out of the signature instead of being stored as a null.
        if (checkRegisterMobile != null) {
            params.put("checkRegisterMobile", checkRegisterMobile);
        }
        if (clientId != null) {
            params.put("clientId", clientId);
        }
        if (sessionId != null) {
            params.put("sessionId", sessionId);
        }
        // With the flag YES and all optional values set, ten keys are signed; with the flag off,
        // seven.
        sign = SignUtil.sign(params);
    }

    @Override
    protected String getPath() {
        return "";
    }

    @Override
    protected RequestBody buildBody() {
        FormBody.Builder builder = new FormBody.Builder();
        // These three are always added. As addEncoded sends values unchanged, each '+' is replaced
        // with %2B so it is not read as a space; "x+y" goes out as "x%2By".
        builder.addEncoded("loginId", loginId.replaceAll("\\+", "%2B"));
        builder.addEncoded("secretKey", secretKey.replaceAll("\\+", "%2B"));
        builder.addEncoded("deviceId", deviceId.replaceAll("\\+", "%2B"));
        // These null checks match the ones in buildParams, so the body never sends a field that
        // was left out of the signature.
        if (clientId != null) {
            builder.addEncoded("clientId", clientId.replaceAll("\\+", "%2B"));
        }
        if (checkRegisterMobile != null) {
            builder.addEncoded("checkRegisterMobile", checkRegisterMobile.replaceAll("\\+", "%2B"));
        }
        if (sessionId != null) {
            builder.addEncoded("sessionId", sessionId.replaceAll("\\+", "%2B"));
        }
        // This flag test matches the one in buildParams; with YES the three check values are known
        // to be set, unless encryption failed.
        if (this.geetestFlag == BinaryChoice.YES) {
            builder.addEncoded("seccode", this.secCode.replaceAll("\\+", "%2B"));//极验证二次验证
            builder.addEncoded("validate", this.validate.replaceAll("\\+", "%2B"));//极验证二次验证
            builder.addEncoded("challenge", this.challenge.replaceAll("\\+", "%2B"));//极验证二次验证
        }
        return builder.build();
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return createResponse(jsonObject);
    }

    protected TokenResponse createResponse(JSONObject jsonObject) {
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
        // The stored timestamp that was signed, not a new clock reading.
        builder.set("timestamp", timestamp);
        builder.set("method", "talriro.user.sdk.secretloginandgeetest");
        builder.set("sign", sign);
        return builder.build();
    }
}
