/*
 * Builds a signed password-reset call. The constructor RSA-encrypts the mobile number, new
 * password, verification code and the SDK app secret with one embedded public key. It then signs
 * those encrypted values together with the app key, a timestamp and the method name. buildBody
 * later sends the four encrypted values as a form, and getExtraHeaders sends the stored timestamp
 * and sign. Both therefore depend on the constructor having finished, and the JSON reply is
 * wrapped in a ViolationResponse.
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
import talriro.com.login.server.response.ViolationResponse;
import talriro.com.login.server.util.DateUtil;
import talriro.com.login.server.util.LogUtil;
import talriro.com.login.server.util.RsaUtil;
import talriro.com.login.server.util.SignUtil;

/**
 * 找回密码实现类
 */
public class ResetPasswordRequest extends ApiRequest {
    private String logTag = "WYResetPasswordRequest";
    /**
     * A TreeMap keeps its keys sorted, so iterating it gives appkey, clientId, method, mobile,
     * password, timestamp, verifyCode, whatever order the puts ran in.
     */
    private Map<String, String> params = new TreeMap<>();
    private String encryptedMobile;
    private String encryptedPassword;
    private String encryptedVerifyCode;
    private String encryptedClientId;
    private String timestamp;
    private String sign;
    public ResetPasswordRequest(String mobile, String password, String verifyCode) {
        // If any encryption or signing step throws, the exception is only printed. Fields not yet
        // assigned stay null and the object is still created.
        try {
            encryptedMobile = RsaUtil.encryptRsa(mobile, "MIGfMA0GCSpWURf2LNHUMBTBB4XCVKPJnAAUdPOFd5vSNLoOgPc0NG48rQvf76PDSHQr4QzDYWN2/OFsd3bhjQkUKe5/fQRuhoMnTtik+KvJLet7nYk5OPSgZ4cdaTSWWqmnsl0hBbO5ekjqEP6pkzrZiFMDFCzdNqhnBH/s3vFsRiFy+VHmA2ZJYIKOiIFE8NNNparZqEaUg5C9NXVCVNTF");
            encryptedPassword = RsaUtil.encryptRsa(password, "MIGfMA0GCSpWURf2LNHUMBTBB4XCVKPJnAAUdPOFd5vSNLoOgPc0NG48rQvf76PDSHQr4QzDYWN2/OFsd3bhjQkUKe5/fQRuhoMnTtik+KvJLet7nYk5OPSgZ4cdaTSWWqmnsl0hBbO5ekjqEP6pkzrZiFMDFCzdNqhnBH/s3vFsRiFy+VHmA2ZJYIKOiIFE8NNNparZqEaUg5C9NXVCVNTF");
            encryptedVerifyCode = RsaUtil.encryptRsa(verifyCode, "MIGfMA0GCSpWURf2LNHUMBTBB4XCVKPJnAAUdPOFd5vSNLoOgPc0NG48rQvf76PDSHQr4QzDYWN2/OFsd3bhjQkUKe5/fQRuhoMnTtik+KvJLet7nYk5OPSgZ4cdaTSWWqmnsl0hBbO5ekjqEP6pkzrZiFMDFCzdNqhnBH/s3vFsRiFy+VHmA2ZJYIKOiIFE8NNNparZqEaUg5C9NXVCVNTF");
            encryptedClientId = RsaUtil.encryptRsa(LoginSdk.getInstance().getAppSecret(), "MIGfMA0GCSpWURf2LNHUMBTBB4XCVKPJnAAUdPOFd5vSNLoOgPc0NG48rQvf76PDSHQr4QzDYWN2/OFsd3bhjQkUKe5/fQRuhoMnTtik+KvJLet7nYk5OPSgZ4cdaTSWWqmnsl0hBbO5ekjqEP6pkzrZiFMDFCzdNqhnBH/s3vFsRiFy+VHmA2ZJYIKOiIFE8NNNparZqEaUg5C9NXVCVNTF");
            // prepareParams runs only after all four values are encrypted, because the sign is
            // taken over the encrypted strings, not the plain ones.
            prepareParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void prepareParams(){
        // The timestamp is read once and kept, so the signed value and the timestamp header are
        // the same string.
        timestamp = DateUtil.formatNow();
        params.put("appkey",LoginSdk.getInstance().getAppId());
        params.put("timestamp",timestamp);
        params.put("method", "talriro.user.sdk.resetpassword");
        params.put("clientId", encryptedClientId);
        params.put("password", encryptedPassword);
        params.put("mobile", encryptedMobile);
        params.put("verifyCode", encryptedVerifyCode);
        // The sign is computed once here; getExtraHeaders sends this stored value rather than
        // signing again.
        sign = SignUtil.sign(params);
    }
    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return createResponse(jsonObject);
    }

    @Override
    protected String getPath() {
        return "";
    }

    @Override
    protected RequestBody buildBody() {
        FormBody.Builder formBuilder = new FormBody.Builder();
        // addEncoded puts the value into the body without further form encoding. A literal '+'
        // would be read as a space when the form is decoded, so it is escaped by hand as %2B.
        // Other characters are sent as they are.
        formBuilder.addEncoded("password", encryptedPassword.replaceAll("\\+", "%2B")); // 加密后的密码
        formBuilder.addEncoded("mobile", encryptedMobile.replaceAll("\\+", "%2B")); // 加密后的手机号
        formBuilder.addEncoded("verifyCode", encryptedVerifyCode.replaceAll("\\+", "%2B")); // 加密后的验证码
        formBuilder.addEncoded("clientId", encryptedClientId.replaceAll("\\+", "%2B"));
        LogUtil.info(logTag, "password  rq:***");
        LogUtil.info(logTag, "mobile  rq:" + encryptedMobile);
        LogUtil.info(logTag, "verifyCode  rq:" + encryptedVerifyCode);
        LogUtil.info(logTag, "clientId  rq:" + encryptedClientId);
        return formBuilder.build();
    }

    /**
     * parseResponse delegates here, so a subclass can override this to return a different response
     * object.
     */
    protected ViolationResponse createResponse(JSONObject jsonObject){
        return new ViolationResponse(jsonObject);
    }

    //设置请求的头部信息
    @Override
    public Headers getExtraHeaders() {
        // set replaces any earlier header with the same name. The appkey, timestamp and method
        // sent here are the same values that went into the sign.
        Headers.Builder builder = new Headers.Builder();
        builder.set("appkey",LoginSdk.getInstance().getAppId());
        builder.set("timestamp",timestamp);
        builder.set("method","talriro.user.sdk.resetpassword");
        builder.set("sign",sign);
        return builder.build();
    }
    @Override
    protected String getJsonBody() {
        // Returns "{}"; the request data travels in the form body instead.
        return new JSONObject().toString();
    }
}
