/*
 * Requests a logout verification code for an access token. The constructor stores the token, and
 * the SDK app secret as clientId, then signs both with the app key, a timestamp and the method
 * name. buildBody sends the two values as a form, getExtraHeaders sends the stored timestamp and
 * sign, and the reply is wrapped in an ApiResponse.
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
import talriro.com.login.server.response.ApiResponse;
import talriro.com.login.server.util.DateUtil;
import talriro.com.login.server.util.SignUtil;

/**
 * 发送注销验证码
 */
public class SendLogoutCodeRequest extends ApiRequest {
    private Map<String, String> params = new TreeMap<>();
    private String accessToken;
    private String clientId;
    private String timestamp;
    private String sign;

    public SendLogoutCodeRequest(String accessToken) {
        // If LoginSdk or signing throws, the exception is only printed, and whatever was not yet
        // set, such as timestamp and sign, stays null.
        try {
            this.accessToken = accessToken;
            this.clientId = LoginSdk.getInstance().getAppSecret();
            prepareParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void prepareParams(){
        // Read once so the signed timestamp and the header carry the same string.
        timestamp = DateUtil.formatNow();
        params.put("appkey",LoginSdk.getInstance().getAppId());
        params.put("timestamp",timestamp);
        params.put("method", "talriro.user.sdk.sendlogoutcode");
        params.put("clientId", clientId);
        params.put("accessToken",accessToken);
        // The TreeMap yields keys in sorted order: accessToken, appkey, clientId, method,
        // timestamp.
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
        // add form-encodes each value, so the server decodes the same access token.
        formBuilder.add("accessToken", accessToken);
        // Only the two keys not carried in headers go into the body.
        formBuilder.add("clientId", clientId);
        return formBuilder.build();
    }

    protected ApiResponse createResponse(JSONObject jsonObject){
        // parseResponse delegates here, so a subclass can return another response type.
        return new ApiResponse(jsonObject);
    }

    //设置请求的头部信息
    @Override
    public Headers getExtraHeaders() {
        // The appkey, timestamp and method are the same values that were signed, sent with the
        // stored sign.
        Headers.Builder builder = new Headers.Builder();
        builder.set("appkey",LoginSdk.getInstance().getAppId());
        builder.set("timestamp",timestamp);
        builder.set("method","talriro.user.sdk.sendlogoutcode");
        builder.set("sign",sign);
        return builder.build();
    }
    @Override
    protected String getJsonBody() {
        // Returns "{}"; the data goes in the form body.
        return new JSONObject().toString();
    }
}
