/*
 * Requests a verification code for a mobile number, backed by the challenge, validate and seccode
 * results of a Geetest check. The constructor maps the LoginPurpose to an AuthAction code, turns
 * the registration-check flag into "0" or "1" and uses the mobile number as sessionId. It then
 * signs everything with the app key, a timestamp and the method name. buildBody sends eight values
 * as a form, getExtraHeaders sends the stored timestamp and sign, and the reply becomes a
 * CheckResponse.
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
import talriro.com.login.server.entity.AuthAction;
import talriro.com.login.server.entity.LoginPurpose;
import talriro.com.login.server.response.CheckResponse;
import talriro.com.login.server.util.DateUtil;
import talriro.com.login.server.util.SignUtil;

/**
 * 发送验证码及极验
 */
public class SendVcodeAndGeetestRequest  extends ApiRequest {
    private LoginPurpose sceneType;// 场景类型。
    private String mobile;
    private String challenge;
    private String validate;
    private String seccode;
    private String vcodeType;
    private String clientId;
    private String checkRegisterMobile;
    private String sessionId;
    private Map<String, String> params = new TreeMap<>();
    private String timestamp;
    private String sign;
    public SendVcodeAndGeetestRequest(LoginPurpose sceneType, String mobile, String challenge, String validate, String seccode, boolean isToCheckIfRegisterMobile){
        this.sceneType = sceneType;
        this.mobile = mobile; // 手机号
        this.challenge = challenge;
        this.validate = validate;
        this.seccode = seccode;
        // sessionId takes the mobile number, so the sessionId and mobile keys carry the same value
        // in both the sign and the body.
        this.sessionId = mobile;
        // This uses the same mapping as the captcha request: REGISTER, MOBILE_LOGIN and FORGET_PWD
        // give a code. Any other purpose selects null, and getCode() then throws a
        // NullPointerException from the constructor.
        this.vcodeType = (sceneType == LoginPurpose.REGISTER ? AuthAction.REGISTER :
                (sceneType == LoginPurpose.MOBILE_LOGIN ? AuthAction.VCODE_LOGIN :
                        (sceneType == LoginPurpose.FORGET_PWD ? AuthAction.FIND_PWD : null))).getCode();
        this.clientId = LoginSdk.getInstance().getAppSecret();
        // The flag is inverted into text: true sends "0" and false sends "1".
        this.checkRegisterMobile = isToCheckIfRegisterMobile ? "0" : "1";
        prepareParams();
    }

    private void prepareParams(){
        // Read once so the signed value and the timestamp header agree.
        timestamp = DateUtil.formatNow();
        params.put("appkey",LoginSdk.getInstance().getAppId());
        params.put("timestamp",timestamp);
        params.put("method", "talriro.user.sdk.sendvcodeandgeetest");
        params.put("sessionId", sessionId);
        params.put("mobile", mobile);
        params.put("challenge", challenge);
        params.put("validate", validate);
        params.put("seccode", seccode);
        params.put("vcodeType", vcodeType);
        params.put("clientId", clientId);
        params.put("checkRegisterMobile", checkRegisterMobile);
        // Keys are signed in TreeMap order: appkey, challenge, checkRegisterMobile, clientId,
        // method, mobile, seccode, sessionId, timestamp, validate, vcodeType.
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
        // add form-encodes each value, so the server decodes the same values that were signed.
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("sessionId", sessionId);
        formBuilder.add("mobile", mobile);
        formBuilder.add("challenge", challenge);
        formBuilder.add("validate", validate);
        formBuilder.add("seccode", seccode);
        formBuilder.add("vcodeType", vcodeType);
        formBuilder.add("clientId", clientId);
        formBuilder.add("checkRegisterMobile", checkRegisterMobile);
        // The body holds every signed key except appkey, timestamp and method, which travel as
        // headers.
        return formBuilder.build();
    }

    protected CheckResponse createResponse(JSONObject jsonObject){
        // parseResponse delegates here, so a subclass can return another response type.
        return new CheckResponse(jsonObject);
    }

    //设置请求的头部信息
    @Override
    public Headers getExtraHeaders() {
        // The method string matches the one signed in prepareParams; timestamp and sign are the
        // stored values.
        Headers.Builder builder = new Headers.Builder();
        builder.set("appkey",LoginSdk.getInstance().getAppId());
        builder.set("timestamp",timestamp);
        builder.set("method","talriro.user.sdk.sendvcodeandgeetest");
        builder.set("sign",sign);
        return builder.build();
    }

    @Override
    protected String getJsonBody() {
        // Returns "{}"; the data goes in the form body.
        return new JSONObject().toString();
    }
}
