/*
 * Builds the signed form request for a login that combines the stored session secret key with a
 * captcha answer. The constructor encrypts the login id, the secret key from UserSession, the
 * device id, the app secret, the register-mobile flag and both captcha values with RsaUtil.
 * buildParams then puts these, with appkey, timestamp and a fixed method name, into a sorted map
 * and signs it. buildBody sends the encrypted values as form fields, and getExtraHeaders sends
 * appkey, timestamp, method and the signature. The reply becomes a TokenResponse.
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

/**
 * 密钥 + 验证码登录
 */

public class SecretCaptchaLoginRequest extends ApiRequest {
    private String timestamp;
    private String sign;
    private String loginId;
    private String secretKey;
    private String captchaId;
    private String captcha;
    private String checkRegisterMobile;
    private String clientId;
    private String deviceId;
    /**
     * Sorted by key for SignUtil and used only for the signature; the body is built from the
     * fields directly.
     */
    private Map<String, String> params = new TreeMap<>();

    /**
     * Unlike LoginRequest2, deviceId is always included, with no session check. If an encryption
     * throws, it is printed and caught, later fields stay null and buildParams does not run, so no
     * timestamp or signature is set.
     */
    public SecretCaptchaLoginRequest(String loginId, String checkRegisterMobile, String captchaId, String captcha) {
        try {
            this.loginId = RsaUtil.encryptRsa(loginId, "MIGfMA0GCSpWURf2LNHUMBTBB4XCVKPJnAAUdPOFd5vSNLoOgPc0NG48rQvf76PDSHQr4QzDYWN2/OFsd3bhjQkUKe5/fQRuhoMnTtik+KvJLet7nYk5OPSgZ4cdaTSWWqmnsl0hBbO5ekjqEP6pkzrZiFMDFCzdNqhnBH/s3vFsRiFy+VHmA2ZJYIKOiIFE8NNNparZqEaUg5C9NXVCVNTF");
            // The secret key comes from the current UserSession, not from the caller.
            this.secretKey = RsaUtil.encryptRsa(UserSession.getInstance().getSecretKey(), "MIGfMA0GCSpWURf2LNHUMBTBB4XCVKPJnAAUdPOFd5vSNLoOgPc0NG48rQvf76PDSHQr4QzDYWN2/OFsd3bhjQkUKe5/fQRuhoMnTtik+KvJLet7nYk5OPSgZ4cdaTSWWqmnsl0hBbO5ekjqEP6pkzrZiFMDFCzdNqhnBH/s3vFsRiFy+VHmA2ZJYIKOiIFE8NNNparZqEaUg5C9NXVCVNTF");
            this.deviceId = RsaUtil.encryptRsa(DeviceInfo.getDeviceId(), "MIGfMA0GCSpWURf2LNHUMBTBB4XCVKPJnAAUdPOFd5vSNLoOgPc0NG48rQvf76PDSHQr4QzDYWN2/OFsd3bhjQkUKe5/fQRuhoMnTtik+KvJLet7nYk5OPSgZ4cdaTSWWqmnsl0hBbO5ekjqEP6pkzrZiFMDFCzdNqhnBH/s3vFsRiFy+VHmA2ZJYIKOiIFE8NNNparZqEaUg5C9NXVCVNTF");
            this.clientId = RsaUtil.encryptRsa(LoginSdk.getInstance().getAppSecret(), "MIGfMA0GCSpWURf2LNHUMBTBB4XCVKPJnAAUdPOFd5vSNLoOgPc0NG48rQvf76PDSHQr4QzDYWN2/OFsd3bhjQkUKe5/fQRuhoMnTtik+KvJLet7nYk5OPSgZ4cdaTSWWqmnsl0hBbO5ekjqEP6pkzrZiFMDFCzdNqhnBH/s3vFsRiFy+VHmA2ZJYIKOiIFE8NNNparZqEaUg5C9NXVCVNTF");
            this.checkRegisterMobile = RsaUtil.encryptRsa(checkRegisterMobile, "MIGfMA0GCSpWURf2LNHUMBTBB4XCVKPJnAAUdPOFd5vSNLoOgPc0NG48rQvf76PDSHQr4QzDYWN2/OFsd3bhjQkUKe5/fQRuhoMnTtik+KvJLet7nYk5OPSgZ4cdaTSWWqmnsl0hBbO5ekjqEP6pkzrZiFMDFCzdNqhnBH/s3vFsRiFy+VHmA2ZJYIKOiIFE8NNNparZqEaUg5C9NXVCVNTF");
            this.captchaId = RsaUtil.encryptRsa(captchaId, "MIGfMA0GCSpWURf2LNHUMBTBB4XCVKPJnAAUdPOFd5vSNLoOgPc0NG48rQvf76PDSHQr4QzDYWN2/OFsd3bhjQkUKe5/fQRuhoMnTtik+KvJLet7nYk5OPSgZ4cdaTSWWqmnsl0hBbO5ekjqEP6pkzrZiFMDFCzdNqhnBH/s3vFsRiFy+VHmA2ZJYIKOiIFE8NNNparZqEaUg5C9NXVCVNTF");
            this.captcha = RsaUtil.encryptRsa(captcha, "MIGfMA0GCSpWURf2LNHUMBTBB4XCVKPJnAAUdPOFd5vSNLoOgPc0NG48rQvf76PDSHQr4QzDYWN2/OFsd3bhjQkUKe5/fQRuhoMnTtik+KvJLet7nYk5OPSgZ4cdaTSWWqmnsl0hBbO5ekjqEP6pkzrZiFMDFCzdNqhnBH/s3vFsRiFy+VHmA2ZJYIKOiIFE8NNNparZqEaUg5C9NXVCVNTF");

            // Runs after every field is encrypted, since it copies them into the signed map.
            buildParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buildParams() {
        // Stored so the header carries the same timestamp that was signed.
        timestamp = DateUtil.formatNow();
        params.put("appkey", LoginSdk.getInstance().getAppId());
        params.put("timestamp", timestamp);
        params.put("method", "talriro.user.sdk.secretloginandcaptcha");
        params.put("captchaId", captchaId);
        params.put("captcha", captcha);
        params.put("loginId", loginId);
        params.put("secretKey", secretKey);
        params.put("deviceId", deviceId);
        // Only these two entries are optional. The others are put even when null, which TreeMap
        // accepts as values.
        if (null != checkRegisterMobile) {
            params.put("checkRegisterMobile", checkRegisterMobile);
        }
        if (null != clientId) {
            params.put("clientId", clientId);
        }
        this.sign = SignUtil.sign(params);
    }

    @Override
    protected Object parseResponse(JSONObject json) {
        return wrapResponse(json);
    }

    @Override
    protected String getPath() {
        return "";
    }

    @Override
    protected RequestBody buildBody() {
        FormBody.Builder builder = new FormBody.Builder();
        // '+' becomes %2B because addEncoded sends values unchanged and a form decoder would read
        // '+' as a space. The required fields have no null check here, so the constructor must
        // have set them.
        builder.addEncoded("loginId", loginId.replaceAll("\\+", "%2B"));
        builder.addEncoded("secretKey", secretKey.replaceAll("\\+", "%2B"));
        builder.addEncoded("deviceId", deviceId.replaceAll("\\+", "%2B"));
        if (clientId != null) {
            builder.addEncoded("clientId", clientId.replaceAll("\\+", "%2B"));
        }
        if (checkRegisterMobile != null) {
            builder.addEncoded("checkRegisterMobile", checkRegisterMobile.replaceAll("\\+", "%2B"));
        }
        builder.addEncoded("captchaId", captchaId.replaceAll("\\+", "%2B"));
        builder.addEncoded("captcha", captcha.replaceAll("\\+", "%2B"));
        return builder.build();
    }

    protected TokenResponse wrapResponse(JSONObject json) {
        return new TokenResponse(json);
    }

    @Override
    public Headers getExtraHeaders() {
        Headers.Builder builder = new Headers.Builder();
        builder.set("appkey", LoginSdk.getInstance().getAppId());
        builder.set("timestamp", timestamp);
        // Must match the method placed in the signed map by buildParams.
        builder.set("method", "talriro.user.sdk.secretloginandcaptcha");
        builder.set("sign", sign);
        return builder.build();
    }

    @Override
    protected String getJsonBody() {
        // The data travels in the form body, so the JSON body is an empty object.
        return new JSONObject().toString();
    }
}
