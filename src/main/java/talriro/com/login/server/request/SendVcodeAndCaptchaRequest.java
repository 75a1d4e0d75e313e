/*
 * Requests a verification code for a mobile number, guarded by an image captcha id and answer. The
 * constructor maps the LoginPurpose to an AuthAction code and turns the registration-check flag
 * into "0" or "1". It then signs those values with the app key, a timestamp and the method name.
 * buildBody sends the six values as a form, getExtraHeaders sends the stored timestamp and sign,
 * and the reply becomes a VerifyResponse.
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
import talriro.com.login.server.response.VerifyResponse;
import talriro.com.login.server.util.DateUtil;
import talriro.com.login.server.util.SignUtil;

/**
 * 发送验证码及图形验证码
 */
public class SendVcodeAndCaptchaRequest extends ApiRequest {

    private LoginPurpose sceneType;// 场景类型。
    private String mobile;
    private String captchaId;
    private String captcha;
    private String vcodeType;
    private String clientId;
    private String checkRegisterMobile;
    private Map<String, String> params = new TreeMap<>();
    private String timestamp;
    private String sign;
    public SendVcodeAndCaptchaRequest(LoginPurpose sceneType, String mobile, String captchaId, String captcha, boolean isToCheckIfRegisterMobile){
        this.sceneType = sceneType;
        this.mobile = mobile; // 手机号
        this.captchaId = captchaId;
        this.captcha = captcha;
        // REGISTER maps to AuthAction.REGISTER, MOBILE_LOGIN to VCODE_LOGIN and FORGET_PWD to
        // FIND_PWD, and that action's getCode() is sent as vcodeType. Only these three purposes
        // give a code; any other selects null, and getCode() then throws a NullPointerException
        // from the constructor.
        this.vcodeType = (sceneType == LoginPurpose.REGISTER ? AuthAction.REGISTER :
                (sceneType == LoginPurpose.MOBILE_LOGIN ? AuthAction.VCODE_LOGIN :
                        (sceneType == LoginPurpose.FORGET_PWD ? AuthAction.FIND_PWD : null))).getCode();
        this.clientId = LoginSdk.getInstance().getAppSecret();
        // The flag is inverted into text: true sends "0" and false sends "1".
        this.checkRegisterMobile = isToCheckIfRegisterMobile ? "0" : "1";
        // Called last because it reads every field set above.
        prepareParams();
    }

    private void prepareParams(){
        // Kept in a field so the timestamp header matches the signed value.
        timestamp = DateUtil.formatNow();
        params.put("appkey",LoginSdk.getInstance().getAppId());
        params.put("timestamp",timestamp);
        params.put("method", "talriro.user.sdk.sendvcodeandcaptcha");
        params.put("mobile", mobile);
        params.put("clientId", clientId);
        params.put("vcodeType", vcodeType);
        params.put("checkRegisterMobile", checkRegisterMobile);
        params.put("captchaId", captchaId);
        params.put("captcha", captcha);
        // Keys are signed in TreeMap order: appkey, captcha, captchaId, checkRegisterMobile,
        // clientId, method, mobile, timestamp, vcodeType.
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
        formBuilder.add("mobile", mobile);
        formBuilder.add("clientId", clientId);
        formBuilder.add("vcodeType", vcodeType);
        formBuilder.add("checkRegisterMobile", checkRegisterMobile);
        formBuilder.add("captchaId", captchaId);
        formBuilder.add("captcha", captcha);
        // The body holds the signed keys except appkey, timestamp and method, which go in the
        // headers.
        return formBuilder.build();
    }

    protected VerifyResponse createResponse(JSONObject jsonObject){
        // parseResponse delegates here; overriding this changes the response object.
        return new VerifyResponse(jsonObject);
    }

    //设置请求的头部信息
    @Override
    public Headers getExtraHeaders() {
        // The method string is the same one signed in prepareParams; timestamp and sign are the
        // stored values.
        Headers.Builder builder = new Headers.Builder();
        builder.set("appkey",LoginSdk.getInstance().getAppId());
        builder.set("timestamp",timestamp);
        builder.set("method","talriro.user.sdk.sendvcodeandcaptcha");
        builder.set("sign",sign);
        return builder.build();
    }
    @Override
    protected String getJsonBody() {
        // Returns "{}"; the data travels in the form body.
        return new JSONObject().toString();
    }
}
