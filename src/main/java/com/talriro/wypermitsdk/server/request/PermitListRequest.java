/*
 * Builds a signed form request for the talriro.perm.sdk.list method. The constructor takes appKey,
 * clientId, platform and client version from PermitSdk, adds a fresh timestamp, sorts these with
 * the method name by parameter name, and signs them once. getHeaders then sends appkey, method,
 * timestamp and sign, buildBody sends the three client fields, and parseResponse wraps the reply
 * JSON in a PermitListBean.
 */
package com.talriro.wypermitsdk.server.request;

import androidx.annotation.NonNull;

import com.talriro.wypermitsdk.core.PermitSdk;
import com.talriro.wypermitsdk.net.SimpleJsonRequest;
import com.talriro.wypermitsdk.server.Param;
import com.talriro.wypermitsdk.server.bean.PermitListBean;
import com.talriro.wypermitsdk.utils.LogUtils2;
import com.talriro.wypermitsdk.utils.SignUtil;
import com.talriro.wypermitsdk.utils.TimeUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 *
 * 请求 talriro.perm.sdk.list 接口
 */
public class PermitListRequest extends SimpleJsonRequest {
    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return toResponse(jsonObject);
    }

    @NonNull
    @Override
    protected String getPath() {
        return "";
    }

    /**
     * These start empty and are filled once by initSignMap in the constructor; nothing here
     * changes them afterwards.
     */
    private String appKey = "";
    private String methodName = "";
    private String timestamp = "";     // 时间戳
    private String sign = "";

    private String clientId = "";
    private String clientType = "";
    private String clientVersion = ""; // 客户端版本号

    private List<Param> signList = new ArrayList<>();

    public PermitListRequest()
    {
        initSignMap();
    }

    private void initSignMap()
    {
        appKey = PermitSdk.getInstance().getAppKey();
        methodName = "talriro.perm.sdk.list";
        timestamp = TimeUtil2.getTimestamp();
        clientId = PermitSdk.getInstance().getClientId();
        clientType = PermitSdk.getInstance().getPlatform();
        clientVersion = PermitSdk.getInstance().getClientVersion();
        signList.add(new Param("appkey", appKey));
        signList.add(new Param("method", methodName));
        signList.add(new Param("timestamp", timestamp));
        signList.add(new Param("clientId", clientId));
        signList.add(new Param("clientType", clientType));
        signList.add(new Param("clientVersion", clientVersion));
        // Logged before sorting, so the log shows insertion order rather than signing order.
        LogUtils2.log("WYPermitIndexRequest", "[-initSignMap] signList = " + signList.toString());
        // Sorting by name gives appkey, clientId, clientType, clientVersion, method, timestamp;
        // 'I' (73) comes before 'T' (84), and 'T' comes before 'V'.
        Collections.sort(signList);
        // The signature, like the timestamp, is fixed at construction, so a request object sent
        // later still carries its creation-time timestamp.
        sign = SignUtil.sign(signList);
    }

    @NonNull
    @Override
    protected RequestBody buildBody() {
        // The body repeats the signed client fields; appkey, method and timestamp travel only in
        // the headers.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("clientId", clientId);
        builder.add("clientType", clientType);
        builder.add("clientVersion", clientVersion);
        return builder.build();
    }


    protected PermitListBean toResponse(@NonNull JSONObject jsonObject) {
        return new PermitListBean(jsonObject);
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
