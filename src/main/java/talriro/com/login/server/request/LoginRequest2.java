/*
 * Builds the signed form request for the account login call, with an optional captcha variant
 * chosen by geetestMode. Each constructor encrypts its inputs with RsaUtil under the embedded key
 * string. It may then add an encrypted device id and remember flag through initDeviceInfo, and
 * finally calls prepareParams. prepareParams gathers the encrypted values, appkey, timestamp and
 * method into a sorted map and signs it. buildBody later sends the encrypted values as form
 * fields, while getExtraHeaders sends appkey, timestamp, method and that signature, so both read
 * state the constructor left. parseResponse turns the server reply into a TokenResponse.
 */
package talriro.com.login.server.request;

import android.text.TextUtils;

import talriro.com.login.net.ApiRequest;
import talriro.com.login.facade.LoginSdk;
import talriro.com.login.facade.UserSession;
import talriro.com.login.server.entity.BinaryChoice;
import talriro.com.login.server.response.TokenResponse;
import talriro.com.login.server.util.DateUtil;
import talriro.com.login.server.util.RsaUtil;
import talriro.com.login.server.util.SignUtil;
import talriro.com.login.type.WYLoginType;
import talriro.com.login.util.DeviceInfo;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class LoginRequest2 extends ApiRequest {

    private String rememberMe;
    private String clientId;
    private String checkRegisterMobile;
    /**
     * NO selects the plain login method. YES selects the captcha method and adds challenge,
     * validate and seccode. A null value also yields the captcha method name, because only NO is
     * tested there, but it adds no captcha fields.
     */
    private BinaryChoice geetestMode;
    private String loginType;
    private String timestamp;
    private String sign;
    private String deviceId;
    /**
     * The constructors store each caller value only in its encrypted form, never as plaintext.
     */
    private String userName;
    private String password;
    /**
     * Only the captcha constructor sets this, to the encrypted user name; while null it is left
     * out of both params and body.
     */
    private String sessionId;
    /**
     * TreeMap keeps keys sorted, so SignUtil.sign receives the entries in key order whatever the
     * insertion order. This map feeds only the signature; buildBody reads the fields directly.
     */
    private Map<String, String> params = new TreeMap<>();
    /**
     * Set only when geetestMode is YES; otherwise null and absent from both the signed map and the
     * body.
     */
    private String challenge; //极验验证码
    private String validate; //极验验证码
    private String seccode; //极验验证码

    /**
     * Plain login: geetestMode is fixed to NO, so no captcha fields or sessionId are sent. If any
     * encryption throws, the exception is printed and caught here. Later fields then stay null and
     * prepareParams does not run, so timestamp and sign remain null.
     */
    public LoginRequest2(String userName, String password, String loginType, String checkRegisterMobile) {
        // build params;
        try {
            this.userName = RsaUtil.encryptRsa(userName, "MIGfMA0GCSpWURf2LNHUMBTBB4XCVKPJnAAUdPOFd5vSNLoOgPc0NG48rQvf76PDSHQr4QzDYWN2/OFsd3bhjQkUKe5/fQRuhoMnTtik+KvJLet7nYk5OPSgZ4cdaTSWWqmnsl0hBbO5ekjqEP6pkzrZiFMDFCzdNqhnBH/s3vFsRiFy+VHmA2ZJYIKOiIFE8NNNparZqEaUg5C9NXVCVNTF");
            this.password = RsaUtil.encryptRsa(password, "MIGfMA0GCSpWURf2LNHUMBTBB4XCVKPJnAAUdPOFd5vSNLoOgPc0NG48rQvf76PDSHQr4QzDYWN2/OFsd3bhjQkUKe5/fQRuhoMnTtik+KvJLet7nYk5OPSgZ4cdaTSWWqmnsl0hBbO5ekjqEP6pkzrZiFMDFCzdNqhnBH/s3vFsRiFy+VHmA2ZJYIKOiIFE8NNNparZqEaUg5C9NXVCVNTF");
            this.loginType = RsaUtil.encryptRsa(loginType, "MIGfMA0GCSpWURf2LNHUMBTBB4XCVKPJnAAUdPOFd5vSNLoOgPc0NG48rQvf76PDSHQr4QzDYWN2/OFsd3bhjQkUKe5/fQRuhoMnTtik+KvJLet7nYk5OPSgZ4cdaTSWWqmnsl0hBbO5ekjqEP6pkzrZiFMDFCzdNqhnBH/s3vFsRiFy+VHmA2ZJYIKOiIFE8NNNparZqEaUg5C9NXVCVNTF");
            // clientId carries the app secret from LoginSdk, sent only in encrypted form.
            this.clientId = RsaUtil.encryptRsa(LoginSdk.getInstance().getAppSecret(), "MIGfMA0GCSpWURf2LNHUMBTBB4XCVKPJnAAUdPOFd5vSNLoOgPc0NG48rQvf76PDSHQr4QzDYWN2/OFsd3bhjQkUKe5/fQRuhoMnTtik+KvJLet7nYk5OPSgZ4cdaTSWWqmnsl0hBbO5ekjqEP6pkzrZiFMDFCzdNqhnBH/s3vFsRiFy+VHmA2ZJYIKOiIFE8NNNparZqEaUg5C9NXVCVNTF");
            this.geetestMode = BinaryChoice.NO;
            this.checkRegisterMobile = RsaUtil.encryptRsa(checkRegisterMobile, "MIGfMA0GCSpWURf2LNHUMBTBB4XCVKPJnAAUdPOFd5vSNLoOgPc0NG48rQvf76PDSHQr4QzDYWN2/OFsd3bhjQkUKe5/fQRuhoMnTtik+KvJLet7nYk5OPSgZ4cdaTSWWqmnsl0hBbO5ekjqEP6pkzrZiFMDFCzdNqhnBH/s3vFsRiFy+VHmA2ZJYIKOiIFE8NNNparZqEaUg5C9NXVCVNTF");
            // The check uses the raw loginType argument, not the encrypted field, so device info
            // is attached only for the PASSWORD type.
            if (loginType.equals(WYLoginType.PASSWORD.getValue()))
                initDeviceInfo();
            // Must come last: it copies the already-encrypted fields into params and signs them,
            // so a field set after this call would be missing from the signature.
            prepareParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 极验验证
    public LoginRequest2(String userName, String password, String loginType, BinaryChoice geetestMode,
                         String challenge, String validate, String seccode, String checkRegisterMobile) {
        try {
            this.geetestMode = geetestMode;
            if (this.geetestMode == BinaryChoice.YES) {
                this.challenge = RsaUtil.encryptRsa(challenge, "MIGfMA0GCSpWURf2LNHUMBTBB4XCVKPJnAAUdPOFd5vSNLoOgPc0NG48rQvf76PDSHQr4QzDYWN2/OFsd3bhjQkUKe5/fQRuhoMnTtik+KvJLet7nYk5OPSgZ4cdaTSWWqmnsl0hBbO5ekjqEP6pkzrZiFMDFCzdNqhnBH/s3vFsRiFy+VHmA2ZJYIKOiIFE8NNNparZqEaUg5C9NXVCVNTF");
                this.validate = RsaUtil.encryptRsa(validate, "MIGfMA0GCSpWURf2LNHUMBTBB4XCVKPJnAAUdPOFd5vSNLoOgPc0NG48rQvf76PDSHQr4QzDYWN2/OFsd3bhjQkUKe5/fQRuhoMnTtik+KvJLet7nYk5OPSgZ4cdaTSWWqmnsl0hBbO5ekjqEP6pkzrZiFMDFCzdNqhnBH/s3vFsRiFy+VHmA2ZJYIKOiIFE8NNNparZqEaUg5C9NXVCVNTF");
                this.seccode = RsaUtil.encryptRsa(seccode, "MIGfMA0GCSpWURf2LNHUMBTBB4XCVKPJnAAUdPOFd5vSNLoOgPc0NG48rQvf76PDSHQr4QzDYWN2/OFsd3bhjQkUKe5/fQRuhoMnTtik+KvJLet7nYk5OPSgZ4cdaTSWWqmnsl0hBbO5ekjqEP6pkzrZiFMDFCzdNqhnBH/s3vFsRiFy+VHmA2ZJYIKOiIFE8NNNparZqEaUg5C9NXVCVNTF");
            }
            this.checkRegisterMobile = RsaUtil.encryptRsa(checkRegisterMobile, "MIGfMA0GCSpWURf2LNHUMBTBB4XCVKPJnAAUdPOFd5vSNLoOgPc0NG48rQvf76PDSHQr4QzDYWN2/OFsd3bhjQkUKe5/fQRuhoMnTtik+KvJLet7nYk5OPSgZ4cdaTSWWqmnsl0hBbO5ekjqEP6pkzrZiFMDFCzdNqhnBH/s3vFsRiFy+VHmA2ZJYIKOiIFE8NNNparZqEaUg5C9NXVCVNTF");
            this.userName = RsaUtil.encryptRsa(userName, "MIGfMA0GCSpWURf2LNHUMBTBB4XCVKPJnAAUdPOFd5vSNLoOgPc0NG48rQvf76PDSHQr4QzDYWN2/OFsd3bhjQkUKe5/fQRuhoMnTtik+KvJLet7nYk5OPSgZ4cdaTSWWqmnsl0hBbO5ekjqEP6pkzrZiFMDFCzdNqhnBH/s3vFsRiFy+VHmA2ZJYIKOiIFE8NNNparZqEaUg5C9NXVCVNTF");
            this.password = RsaUtil.encryptRsa(password, "MIGfMA0GCSpWURf2LNHUMBTBB4XCVKPJnAAUdPOFd5vSNLoOgPc0NG48rQvf76PDSHQr4QzDYWN2/OFsd3bhjQkUKe5/fQRuhoMnTtik+KvJLet7nYk5OPSgZ4cdaTSWWqmnsl0hBbO5ekjqEP6pkzrZiFMDFCzdNqhnBH/s3vFsRiFy+VHmA2ZJYIKOiIFE8NNNparZqEaUg5C9NXVCVNTF");
            this.loginType = RsaUtil.encryptRsa(loginType, "MIGfMA0GCSpWURf2LNHUMBTBB4XCVKPJnAAUdPOFd5vSNLoOgPc0NG48rQvf76PDSHQr4QzDYWN2/OFsd3bhjQkUKe5/fQRuhoMnTtik+KvJLet7nYk5OPSgZ4cdaTSWWqmnsl0hBbO5ekjqEP6pkzrZiFMDFCzdNqhnBH/s3vFsRiFy+VHmA2ZJYIKOiIFE8NNNparZqEaUg5C9NXVCVNTF");
            this.clientId = RsaUtil.encryptRsa(LoginSdk.getInstance().getAppSecret(), "MIGfMA0GCSpWURf2LNHUMBTBB4XCVKPJnAAUdPOFd5vSNLoOgPc0NG48rQvf76PDSHQr4QzDYWN2/OFsd3bhjQkUKe5/fQRuhoMnTtik+KvJLet7nYk5OPSgZ4cdaTSWWqmnsl0hBbO5ekjqEP6pkzrZiFMDFCzdNqhnBH/s3vFsRiFy+VHmA2ZJYIKOiIFE8NNNparZqEaUg5C9NXVCVNTF");
            // sessionId is the caller's user name encrypted in its own call and sent as a separate
            // field next to userName.
            this.sessionId = RsaUtil.encryptRsa(userName, "MIGfMA0GCSpWURf2LNHUMBTBB4XCVKPJnAAUdPOFd5vSNLoOgPc0NG48rQvf76PDSHQr4QzDYWN2/OFsd3bhjQkUKe5/fQRuhoMnTtik+KvJLet7nYk5OPSgZ4cdaTSWWqmnsl0hBbO5ekjqEP6pkzrZiFMDFCzdNqhnBH/s3vFsRiFy+VHmA2ZJYIKOiIFE8NNNparZqEaUg5C9NXVCVNTF");
            if (loginType.equals(WYLoginType.PASSWORD.getValue()))
                initDeviceInfo();
            prepareParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the encrypted device id, plus an encrypted "1" as the remember flag, only when
     * UserSession reports a logged-in user whose key is ready. Otherwise both stay null and are
     * skipped later. An encryption error here is printed and does not stop the constructor.
     */
    private void initDeviceInfo() {
        if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().isKeyReady()) {
            //加密deviceId
            try {
                this.deviceId = RsaUtil.encryptRsa(DeviceInfo.getDeviceId(), "MIGfMA0GCSpWURf2LNHUMBTBB4XCVKPJnAAUdPOFd5vSNLoOgPc0NG48rQvf76PDSHQr4QzDYWN2/OFsd3bhjQkUKe5/fQRuhoMnTtik+KvJLet7nYk5OPSgZ4cdaTSWWqmnsl0hBbO5ekjqEP6pkzrZiFMDFCzdNqhnBH/s3vFsRiFy+VHmA2ZJYIKOiIFE8NNNparZqEaUg5C9NXVCVNTF");
                this.rememberMe = RsaUtil.encryptRsa("1", "MIGfMA0GCSpWURf2LNHUMBTBB4XCVKPJnAAUdPOFd5vSNLoOgPc0NG48rQvf76PDSHQr4QzDYWN2/OFsd3bhjQkUKe5/fQRuhoMnTtik+KvJLet7nYk5OPSgZ4cdaTSWWqmnsl0hBbO5ekjqEP6pkzrZiFMDFCzdNqhnBH/s3vFsRiFy+VHmA2ZJYIKOiIFE8NNNparZqEaUg5C9NXVCVNTF");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void prepareParams() {
        // The timestamp is taken once and stored because the same value must appear in the signed
        // map and in the header from getExtraHeaders.
        timestamp = DateUtil.formatNow();
        params.put("appkey", LoginSdk.getInstance().getAppId());
        params.put("timestamp", timestamp);
        // Example: for the first constructor geetestMode is NO, so the map gets
        // "talriro.user.sdk.login". For YES or null it gets "talriro.user.sdk.loginbygeetest".
        params.put("method", geetestMode == BinaryChoice.NO ? "talriro.user.sdk.login" : "talriro.user.sdk.loginbygeetest");

        if (geetestMode != null && geetestMode == BinaryChoice.YES) {
            params.put("seccode", seccode);
            params.put("validate", validate);
            params.put("challenge", challenge);
        }

        // 记住登录时附带 deviceId 和 rememberMe
        if (!TextUtils.isEmpty(rememberMe) && !TextUtils.isEmpty(deviceId)) {
            params.put("deviceId", deviceId);
            params.put("rememberMe", rememberMe);
        }

        if (checkRegisterMobile != null) {
            params.put("checkRegisterMobile", checkRegisterMobile);
        }
        if (clientId != null) {
            params.put("clientId", clientId);
        }
        if (sessionId != null) {
            params.put("sessionId", sessionId);
        }
        params.put("userName", userName);
        params.put("password", password);
        params.put("loginType", loginType);

        // The signature covers appkey, timestamp, method and every field added above. appkey,
        // timestamp and method travel only in the headers, so the body fields must match the
        // remaining entries for the signature to agree.
        this.sign = SignUtil.sign(params);
    }


    @Override
    protected String getJsonBody() {
        // The request carries its data in the form body from buildBody, so the JSON body is an
        // empty object.
        return new JSONObject().toString();
    }

    protected TokenResponse wrapResponse(JSONObject json) {
        return new TokenResponse(json);
    }

    @Override
    protected String getPath() {
        return "";
    }

    @Override
    protected RequestBody buildBody() {
        // addEncoded sends values exactly as given, and a form decoder reads '+' as a space. Each
        // '+' in the ciphertext is therefore written as %2B; for example "ab+c" goes out as
        // "ab%2Bc".
        FormBody.Builder builder = new FormBody.Builder();
        builder.addEncoded("userName", userName.replaceAll("\\+", "%2B"));
        builder.addEncoded("password", password.replaceAll("\\+", "%2B"));
        builder.addEncoded("loginType", loginType.replaceAll("\\+", "%2B"));

        // Same conditions as in prepareParams, so the body carries the same optional fields that
        // were signed.
        if (geetestMode != null && geetestMode == BinaryChoice.YES) {
            builder.addEncoded("seccode", seccode.replaceAll("\\+", "%2B"));
            builder.addEncoded("validate", validate.replaceAll("\\+", "%2B"));
            builder.addEncoded("challenge", challenge.replaceAll("\\+", "%2B"));
        }

        // 记住登录时附带 deviceId 和 rememberMe
        if (!TextUtils.isEmpty(rememberMe) && !TextUtils.isEmpty(deviceId)) {
            builder.addEncoded("deviceId", deviceId.replaceAll("\\+", "%2B"));
            builder.addEncoded("rememberMe", rememberMe.replaceAll("\\+", "%2B"));
        }

        if (checkRegisterMobile != null) {
            builder.addEncoded("checkRegisterMobile", checkRegisterMobile.replaceAll("\\+", "%2B"));
        }
        if (clientId != null) {
            builder.addEncoded("clientId", clientId.replaceAll("\\+", "%2B"));
        }
        if (sessionId != null) {
            builder.addEncoded("sessionId", sessionId.replaceAll("\\+", "%2B"));
        }

        return builder.build();
    }

    @Override
    protected Object parseResponse(JSONObject json) {
        return wrapResponse(json);
    }

    @Override
    public Headers getExtraHeaders() {
        Headers.Builder builder = new Headers.Builder();
        // These values mirror the appkey, timestamp and method entries from prepareParams.
        // timestamp and sign come from fields, so construction must have finished first.
        builder.set("appkey", LoginSdk.getInstance().getAppId());
        builder.set("timestamp", timestamp);
        builder.set("method", geetestMode == BinaryChoice.NO ? "talriro.user.sdk.login" : "talriro.user.sdk.loginbygeetest");
        builder.set("sign", sign);
        return builder.build();
    }
}
