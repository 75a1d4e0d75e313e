/*
 * Sends device push information taken from a UserDetail. The constructor copies thirteen getters
 * into string fields under the form names the call uses, for example getPortraitUrl into
 * deviceToken and getCity into os. prepareParams then signs the non-null fields with the app key,
 * a timestamp and the method name. buildBody sends the same non-null fields as a form, while
 * getExtraHeaders sends the stored timestamp and sign. The reply becomes a MessageResponse.
 */
package talriro.com.login.server.request;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.RequestBody;

import org.json.JSONObject;

import talriro.com.login.facade.LoginSdk;
import talriro.com.login.net.ApiRequest;
import talriro.com.login.open.bean.UserDetail;
import talriro.com.login.server.response.MessageResponse;
import talriro.com.login.server.util.DateUtil;
import talriro.com.login.server.util.SignUtil;

/**
 * 保存设备推送信息
 */
public class SavePushInfoRequest extends ApiRequest {
    private String logTag = "WYSavePushInfoRequest";
    /**
     * A TreeMap accepts null values, so puts of absent fields succeed here and are removed before
     * signing.
     */
    private Map<String, String> params = new TreeMap<>();
    private String userId;
    private String appId;
    private String deviceToken;
    private String manufacturerType;
    private String isOnline;
    private String sourceId;
    private String appVersion;
    private String os;
    private String osVersion;
    private String userAgent;
    private String tokenId;
    private String pushCid;
    private String deviceUid;
    private String timestamp;
    private String sign;
    public SavePushInfoRequest(UserDetail userDetail) {
        // Concatenating with "" never yields null; a null object becomes the text "null". userId,
        // isOnline, sourceId and tokenId are therefore always present in both sign and body.
        this.userId = userDetail.getUserId()+"";
        // These getters are copied as they are and may be null; such fields are dropped from the
        // sign and the body.
        this.appId = userDetail.getUserName();
        this.deviceToken = userDetail.getPortraitUrl();
        this.manufacturerType = userDetail.getPhoneNumber();
        this.isOnline = userDetail.getLevel()+"";
        this.sourceId = userDetail.getState()+"";
        this.appVersion = userDetail.getAddress();
        this.os = userDetail.getCity();
        this.osVersion = userDetail.getProvince();
        this.userAgent = userDetail.getCountry();
        this.tokenId = userDetail.getCreateTime()+"";
        this.pushCid = userDetail.getRemark();
        this.deviceUid = userDetail.getNickname();
        // Runs last because it reads every field set above.
        prepareParams();
    }

    private void prepareParams(){
        // Kept in a field so the timestamp header matches the signed value.
        timestamp = DateUtil.formatNow();
        params.put("appkey", LoginSdk.getInstance().getAppId());
        params.put("timestamp",timestamp);
        params.put("method", "talriro.user.sdk.savedeviceinfo");
        params.put("userId", userId);
        params.put("appId", appId);
        params.put("deviceToken", deviceToken);
        params.put("manufacturerType", manufacturerType);
        params.put("isOnline", isOnline);
        params.put("sourceId", sourceId);
        params.put("appVersion", appVersion);
        params.put("os", os);
        params.put("osVersion", osVersion);
        params.put("userAgent", userAgent);
        params.put("tokenId", tokenId);
        params.put("pushCid", pushCid);
        params.put("deviceUid", deviceUid);
        // params is a TreeMap, so the sign is computed over the keys in sorted order, not in the
        // order of the puts above. Fields with no value are left out, as in the body.
        params.values().removeAll(Collections.singleton(null));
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
        // add form-encodes every value, so a space, '+' or '&' in userAgent, for example,
        // survives form decoding. Fields with no value are left out of the body.
        FormBody.Builder formBuilder = new FormBody.Builder();
        // No null check is needed for userId, isOnline, sourceId or tokenId, because the
        // constructor's string concatenation always gives them a value.
        formBuilder.add("userId", userId);
        // Each check mirrors the null removal in prepareParams, so the body carries exactly the
        // signed keys apart from those sent as headers.
        if (appId != null) formBuilder.add("appId", appId);
        if (deviceToken != null) formBuilder.add("deviceToken", deviceToken);
        if (manufacturerType != null) formBuilder.add("manufacturerType", manufacturerType);
        formBuilder.add("isOnline", isOnline);
        formBuilder.add("sourceId", sourceId);
        if (appVersion != null) formBuilder.add("appVersion", appVersion);
        if (os != null) formBuilder.add("os", os);
        if (osVersion != null) formBuilder.add("osVersion", osVersion);
        if (userAgent != null) formBuilder.add("userAgent", userAgent);
        formBuilder.add("tokenId", tokenId);
        if (pushCid != null) formBuilder.add("pushCid", pushCid);
        if (deviceUid != null) formBuilder.add("deviceUid", deviceUid);
        // The body holds the signed keys except appkey, timestamp and method, which go in the
        // headers.
        return formBuilder.build();
    }

    protected MessageResponse createResponse(JSONObject jsonObject){
        // parseResponse delegates here; overriding this changes the response object returned.
        return new MessageResponse(jsonObject);
    }

    //设置通用的请求头
    @Override
    public Headers getExtraHeaders() {
        // The method name here is the same string that prepareParams signed, and timestamp and
        // sign are the stored values.
        Headers.Builder builder = new Headers.Builder();
        builder.set("appkey",LoginSdk.getInstance().getAppId());
        builder.set("method","talriro.user.sdk.savedeviceinfo");
        builder.set("timestamp",timestamp);
        builder.set("sign",sign);
        return builder.build();
    }

    @Override
    protected String getJsonBody() {
        // Returns "{}"; the data travels in the form body.
        return new JSONObject().toString();
    }
}
