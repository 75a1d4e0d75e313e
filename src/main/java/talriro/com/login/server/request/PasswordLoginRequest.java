/*
 * Builds the signed password-and-captcha login request. The constructor encrypts each credential
 * field with RSA using the embedded public key. Device id and a remember-me flag are added only
 * when the user session has both save-device and remember-me on. buildParams then signs the
 * encrypted values with appkey, timestamp and method. buildBody posts the same encrypted values
 * with '+' escaped, getExtraHeaders sends the header part, and the reply is wrapped as
 * TokenResponse.
 */
package talriro.com.login.server.request;

import talriro.com.login.net.ApiRequest;
import talriro.com.login.facade.LoginSdk;
import talriro.com.login.facade.UserSession;
import talriro.com.login.server.response.TokenResponse;
import talriro.com.login.server.util.DateUtil;
import talriro.com.login.server.util.RsaUtil;
import talriro.com.login.server.util.SignUtil;
import talriro.com.login.util.DeviceInfo;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class PasswordLoginRequest extends ApiRequest {
    // 用于加密登录参数的 RSA 公钥
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCEo4wFJVkSsHl9RC32fVhc85WMGAAx9XkMHFV0/CEno7ppyJgFPz1/rGZsvkGxXbpb+AzNQyh5pOk9QGUfC4zvyODDZlrael0jVwB2jbzbLM3bcptKmFILIHamBknfCK/y7qOrHhIs+XReA6MEFSBVcAVF9IEZrlfTeJqZe0Y4HQIDAQAB";

    private String loginId;
    private String password;
    private String loginType;
    private Map<String, String> params = new TreeMap<String, String>();
    private String clientId;
    private String checkRegisterMobile;
    private String deviceId;
    private String rememberMe;
    private String captchaId;
    private String captcha;

    private String timestamp;
    private String sign;

    /**
     * Encryption must finish before buildParams, which signs the encrypted values. If any step
     * throws, the stack trace is printed, buildParams is skipped, and timestamp and sign stay
     * null.
     */
    public PasswordLoginRequest(String userName, String password, String loginType, String checkRegisterMobile, String captchaId, String captcha) {
        try {
            this.loginId = RsaUtil.encryptRsa(userName, PUBLIC_KEY);
            this.password = RsaUtil.encryptRsa(password, PUBLIC_KEY);
            this.loginType = RsaUtil.encryptRsa(loginType, PUBLIC_KEY);
            this.clientId = RsaUtil.encryptRsa(LoginSdk.getInstance().getAppSecret(), PUBLIC_KEY);
            this.checkRegisterMobile = RsaUtil.encryptRsa(checkRegisterMobile, PUBLIC_KEY);
            this.captchaId = RsaUtil.encryptRsa(captchaId, PUBLIC_KEY);
            this.captcha = RsaUtil.encryptRsa(captcha, PUBLIC_KEY);
            encryptDeviceInfo();
            buildParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void encryptDeviceInfo() {
        // The two session flags are checked again in buildParams and buildBody. All three checks
        // must agree, or the body could carry device fields that were not signed, or miss ones
        // that were.
        if (UserSession.getInstance().isSaveDevice() && UserSession.getInstance().isRememberMe()) {
            try {
                deviceId = RsaUtil.encryptRsa(DeviceInfo.getDeviceId(), PUBLIC_KEY);
                // The remember-me flag is sent as the encrypted string "1". When either flag is
                // off, deviceId and rememberMe stay null.
                rememberMe = RsaUtil.encryptRsa("1", PUBLIC_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void buildParams() {
        this.timestamp = DateUtil.formatNow();
        params.put("appkey", LoginSdk.getInstance().getAppId());
        params.put("timestamp", timestamp);
        params.put("method", "talriro.user.sdk.loginbycaptcha");
        params.put("userName", loginId);
        params.put("password", password);
        params.put("loginType", loginType);
        // clientId and checkRegisterMobile are added only when non-null. buildBody applies the
        // same checks, so the signed keys and the posted keys stay in step.
        if (clientId != null) {
            params.put("clientId", clientId);
        }
        if (checkRegisterMobile != null) {
            params.put("checkRegisterMobile", checkRegisterMobile);
        }
        params.put("captchaId", captchaId);
        params.put("captcha", captcha);
        if (UserSession.getInstance().isSaveDevice() && UserSession.getInstance().isRememberMe()) {
            params.put("deviceId", deviceId);
            params.put("rememberMe", rememberMe);
        }
        // The signature covers the encrypted strings, not the plain credentials.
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

        // addEncoded treats the text as already form-encoded, so a bare '+' would be decoded by
        // the server as a space. Replacing it with %2B keeps the character: for example, "ab+cd"
        // is sent as "ab%2Bcd" and decodes back to "ab+cd". Other characters pass through
        // unchanged.
        builder.addEncoded("userName", loginId.replaceAll("\\+", "%2B"));
        builder.addEncoded("password", password.replaceAll("\\+", "%2B"));
        builder.addEncoded("loginType", loginType.replaceAll("\\+", "%2B"));
        if (clientId != null) {
            builder.addEncoded("clientId", clientId.replaceAll("\\+", "%2B"));
        }
        if (checkRegisterMobile != null) {
            builder.addEncoded("checkRegisterMobile",
                    checkRegisterMobile.replaceAll("\\+", "%2B"));
        }
        builder.addEncoded("captchaId", captchaId.replaceAll("\\+", "%2B"));
        builder.addEncoded("captcha", captcha.replaceAll("\\+", "%2B"));

        if (UserSession.getInstance().isSaveDevice() && UserSession.getInstance().isRememberMe()) {
            builder.addEncoded("deviceId", deviceId.replaceAll("\\+", "%2B"));
            builder.addEncoded("rememberMe", rememberMe.replaceAll("\\+", "%2B"));
        }

        return builder.build();
    }

    protected TokenResponse wrapResponse(JSONObject data) {
        return new TokenResponse(data);
    }

    @Override
    public Headers getExtraHeaders() {
        Headers.Builder builder = new Headers.Builder();
        builder.set("appkey", LoginSdk.getInstance().getAppId());
        builder.set("timestamp", this.timestamp);
        // This literal must equal the method signed in buildParams.
        builder.set("method", "talriro.user.sdk.loginbycaptcha");
        builder.set("sign", this.sign);
        return builder.build();
    }

    @Override
    protected String getJsonBody() {
        return new JSONObject().toString();
    }

}
