/*
 * Builds a signed upload request for the talriro.perm.sdk.upload method that carries user
 * privacy-dialog events. The constructor first turns the given UserFpInfo list into a JSON array
 * string, then signs that string together with appKey, method, clientId, platform and a fresh
 * timestamp. getHeaders sends appkey, method, timestamp and sign, buildBody sends clientId,
 * clientType and the event array, and parseResponse wraps the reply in a PrivacyUploadBean.
 */
package com.talriro.wypermitsdk.server.request;

import android.util.Log;

import androidx.annotation.NonNull;

import com.talriro.wypermitsdk.core.PermitSdk;
import com.talriro.wypermitsdk.net.SimpleJsonRequest;
import com.talriro.wypermitsdk.permit.bean.UserFpInfo;
import com.talriro.wypermitsdk.server.Param;
import com.talriro.wypermitsdk.server.bean.PrivacyUploadBean;
import com.talriro.wypermitsdk.utils.SignUtil;
import com.talriro.wypermitsdk.utils.TimeUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 用户行为上传
 */
public class PrivacyUploadRequest extends SimpleJsonRequest {
    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return toResponse(jsonObject);
    }

    @NonNull
    @Override
    protected String getPath() {
        return "";
    }

    public String appKey = "";
    public String methodName = "";
    public String sign = "";
    public String timestamp = "";     // 时间戳

    public String clientId = "";
    public String clientType = "";
    private String eventList = "";       // JSON 数组

    private List<Param> signList = new ArrayList<>();

    public PrivacyUploadRequest(List<UserFpInfo> pinfos)
    {
        JSONArray eventListArray = new JSONArray();
        // A null list throws NullPointerException here; an empty list yields the string "[]".
        for (UserFpInfo pinfo : pinfos) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("userId", pinfo.userId);
                obj.put("fpId", pinfo.fpId);
                obj.put("fpSource", pinfo.fpSource);
                obj.put("curTime", pinfo.curTime);
                obj.put("busiType", pinfo.busiType);
                obj.put("appKey", pinfo.appKey);
                obj.put("appVer", pinfo.appVer);
                obj.put("appPackageName", pinfo.appPackageName);
                obj.put("sdkVer", pinfo.sdkVer);
                // An entry is added only after all nine puts succeed, so an entry whose put throws
                // JSONException is dropped and the rest are still sent.
                eventListArray.put(obj);
            } catch (JSONException error) {
                error.printStackTrace();
            }
        }
        // eventList must be set before initSignMap, because the signature covers this exact string
        // and buildBody sends the same one.
        eventList = eventListArray.toString();
        Log.d("WYPrivacyUploadRequest", "eventList >>> " + eventList);
        initSignMap();
    }

    private void initSignMap()
    {
        appKey = PermitSdk.getInstance().getAppKey();
        methodName = "talriro.perm.sdk.upload";
        clientId = PermitSdk.getInstance().getClientId();
        clientType = PermitSdk.getInstance().getPlatform();
        timestamp = TimeUtil2.getTimestamp();
        signList.add(new Param("appkey", appKey));
        signList.add(new Param("method", methodName));
        signList.add(new Param("timestamp", timestamp));
        signList.add(new Param("clientId", clientId));
        signList.add(new Param("clientType", clientType));
        signList.add(new Param("eventList", eventList));
        // The sorted signing order is appkey, clientId, clientType, eventList, method, timestamp.
        Collections.sort(signList);
        // Computed once here, so the timestamp and event array are frozen at construction.
        sign = SignUtil.sign(signList);
    }

    @NonNull
    @Override
    protected RequestBody buildBody() {
        // Form-encodes the same eventList string that was signed, so the two stay identical.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("clientId", clientId);
        builder.add("clientType", clientType);
        builder.add("eventList", eventList);
        return builder.build();
    }


    protected PrivacyUploadBean toResponse(@NonNull JSONObject jsonObject) {
        return new PrivacyUploadBean(jsonObject);
    }

    @NonNull
    @Override
    public Headers getHeaders() {
        Headers.Builder headersBuilder = new Headers.Builder();
        headersBuilder.set("appkey", this.appKey);
        headersBuilder.set("method", this.methodName);
        headersBuilder.set("timestamp", this.timestamp);
        headersBuilder.set("sign", this.sign);
        return headersBuilder.build();
    }

    @NonNull
    @Override
    protected String getJsonBody() {
        return new JSONObject().toString();
    }
}
